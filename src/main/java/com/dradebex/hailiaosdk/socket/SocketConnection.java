package com.dradebex.hailiaosdk.socket;

import com.dradebex.hailiaosdk.util.ByteCodec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * 对Socket的输入输出进行封装 接收Socket发来的数据();<br/>
 * 收到数据后，调用onReceive()<br/>
 * 断开连接后，调用onDisconnect();<br/>
 * 由于会启动新线程读取数据，故一个对象的startReceiving()方法只能被调用一次;<br/>
 */
public abstract class SocketConnection implements Runnable {

	private DataInputStream dataIn;
	private DataOutputStream dataOut;
	private Socket socket;
	private volatile boolean running = false;
	private InputStream inputStream;
	private OutputStream outputStream;;

	/**
	 * 收到数据会被调用
	 */
	public abstract void onReceive(String data);

	public abstract void onDisconnect();

	/**
	 * 数据发送成功后会被调用
	 * 
	 * @param data
	 */
	public abstract void onSent(String data);

	/**
	 * Starts a new reader thread each call, so call it once per object.
	 */
	public void startReceiving(Socket socket) {
		this.socket = socket;
		this.running = true;
		Thread receiver = new Thread(this);
		receiver.start();
	}

	@Override
	public void run() {
		try {
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
			// Blocks in read() until data arrives, the stream ends or the socket is closed; the
			// socket's read timeout only starts the wait again.
			while (running) {
				// At most 256 bytes per read; a longer message arrives split across several
				// onReceive calls.
				byte[] buffer = new byte[256];
				// 读进这么多字节
				int read;
				try {
					read = inputStream.read(buffer);
				} catch (SocketTimeoutException e) {
					continue;
				}
				if (read < 0) {
					break;
				}
				// Trims the buffer to the bytes actually read.
				buffer = Arrays.copyOf(buffer, read);
				String data = ByteCodec.bytes2hex(buffer);
				onReceive(data);
			}
		} catch (IOException e) {
			// running is set false just before the loop below, so that loop never runs.
			running = false;
			e.printStackTrace();
			while (running) {
				try {
					int available = inputStream.available();
					if (available != 0) {
						byte[] buffer = new byte[256];
						int read = inputStream.read(buffer);
						buffer = Arrays.copyOf(buffer, read);
						String data = ByteCodec.bytes2hex(buffer);
						onReceive(data);
					}
				} catch (IOException e1) {
					running = false;
					e1.printStackTrace();
				}
			}

		}

		// Reached after close(), end of stream or an I/O error; onDisconnect fires after the streams are closed.
		try {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
			socket.close();
			if (dataIn != null) {
				dataIn.close();
			}
			if (dataOut != null) {
				dataOut.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		onDisconnect();
	}

	/**
	 * Does nothing before run() has fetched the output stream, so data sent before that is
	 * dropped.
	 */
	public void send(byte[] bytes) {
		if (outputStream != null) {
			dataOut = new DataOutputStream(outputStream);
			try {
				dataOut.write(bytes);
				dataOut.flush();
				onSent(ByteCodec.bytes2hex(bytes));
			} catch (IOException e) {
				// A write failure closes the connection and stops the reader loop; run() then reports disconnect.
				running = false;
				close();
				e.printStackTrace();
			}
		}
	}

	public void close() {
		running = false;
		try {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
			socket.close();
			if (dataIn != null) {
				dataIn.close();
			}
			if (dataOut != null) {
				dataOut.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
