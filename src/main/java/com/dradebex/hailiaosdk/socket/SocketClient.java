package com.dradebex.hailiaosdk.socket;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;

/**
 * 管理SocketConnection的类，新建Socket对象，以及将Socket交予Connection前，先将Connection监听的事件回调传递 出去 <br/>
 * 当这里的Socket连接到服务器后调用onConnect()<br/>
 * 连接失败后调用onConnectFailed()<br/>
 * 连接Socket建立后，新建Connection对象，传入待封装的Socket对象;<br/>
 * connect()调用一次，只对应一个connection;<br/>
 * 连接建立后，隐形调用startReceiving();
 * 想对Connection进行操作时，调用getConnection()方法获取Connection;<br/>
 * 
 */
public abstract class SocketClient implements Runnable {
	boolean connected = false;
	private SocketConnection connection;
	private Socket socket;
	private String host;
	private int port;
	private Thread thread;

	/**
	 * 断开连接后会被调用
	 */
	public abstract void onConnectBreak();

	/**
	 * 连接失败后会被调用
	 */
	public abstract void onConnectFailed();

	/**
	 * 接收到数据会被调用
	 */
	public abstract void onReceive(String data);

	/**
	 * 发送成功后会被调用
	 */
	public abstract void onSent(String data);

	/**
	 * 成功连接后会被调用
	 */
	public abstract void onConnect();

	/**
	 * Returns at once; onConnect or onConnectFailed is called later from the new thread. While
	 * an earlier attempt is still pending, the call does nothing.
	 */
	public void connect(String host, int port) {
		//异步
		if (thread != null && thread.isAlive()) {
			return;
		}
		this.host = host;
		this.port = port;
		thread = new Thread(this);
		thread.start();
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
		if (connection != null) {
			connection.close();
			connection = null;
		}
	}

	public SocketConnection getConnection() {
		return connection;
	}

	@Override
	public void run() {
		try {
			connection = new SocketClientAdapter(this);
			socket = new Socket(host, port);
			socket.setKeepAlive(true);
			// A read on this socket blocks at most 10 seconds before throwing.
			socket.setSoTimeout(10000);
			// Set before onConnect, so code in onConnect already sees isConnected true.
			connected = true;
			Log.d("connect", String.valueOf(connected));
			// onConnect runs before startReceiving, so its send goes out before the reader has
			// fetched the output stream.
			onConnect();
			connection.startReceiving(socket);
		} catch (IOException e) {
			connected = false;
			onConnectFailed();
			e.printStackTrace();
		}
	}

}
