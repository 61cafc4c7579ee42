/*
 * Singleton wrapper around Paho's MqttAndroidClient for connecting, subscribing and unsubscribing.
 * Calls must run install, then init with a client id and Terminal, then connect; subscribe and
 * unsubscribe return null until connected. The options, qos, client id and first broker URI built
 * by init are reused by every connect, which replaces the client, reapplies the stored callback
 * and, after a failure, keeps retrying on the main looper until an attempt succeeds or disConnect
 * clears the pending retries.
 */
package com.zenretro.hsbdimlibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenretro.hsbdimlibrary.pojo.MyMessage;
import com.zenretro.hsbdimlibrary.pojo.Terminal;
import com.zenretro.hsbdimlibrary.pojo.TxtContent;

import java.util.Arrays;
import java.util.Set;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttUtil {
    public static final String BUS_TAG_RECIEVE_MESSAGE = "recieve";
    public static final String BUS_TAG_SEND_COMPLEMENT = "sended";
    public static final String BUS_TAG_CONNECT_LOST = "lost";
    private static final String TAG = MqttUtil.class.getName();
    /** Pause before a failed connect is tried again. */
    private static final long RETRY_DELAY = 5000;
    /**
     * Volatile so that the double-checked locking in install publishes a fully built instance to
     * other threads.
     */
    private static volatile MqttUtil instance;
    private Context context;
    private String defaultBroker;
    private MqttConnectOptions options;
    private MqttAndroidClient client;
    private MqttCallback callback;
    private int qos;
    private String[] borkers;
    private boolean init;
    private String clientId;
    /**
     * Retries are posted to the main looper, so reconnect attempts run on the main thread.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());

    public int getQos() {
        return qos;
    }

    /**
     * Only the first call creates the instance and keeps its Context; later calls change nothing.
     */
    public static void install(Context context) {
        if (instance == null) {
            synchronized (MqttUtil.class) {
                if (instance == null) {
                    instance = new MqttUtil(context);
                }
            }
        }
    }

    /**
     * Returns null until install has run.
     */
    public static MqttUtil get() {
        return instance;
    }

    private MqttUtil(Context context) {
        this.context = context;
    }

    /**
     * With no brokers it shows a toast and returns early with init still false, so connect refuses
     * to run; clientId is stored either way.
     */
    public MqttUtil init(String clientId, Terminal terminal) {
        this.clientId = clientId;
        if (ObjectUtils.isEmpty(terminal.getBrokers())) {
            ToastUtils.showLong("未找到可用服务器");
            return instance;
        }
        qos = terminal.getQos();
        String willTopic = terminal.getWillTopic();
        int t = terminal.getKeepAliveInterval();
        options = new MqttConnectOptions();
        options.setKeepAliveInterval(t);

        // The will payload is a message with empty text content and this client's id as source,
        // which the broker sends on willTopic without retain if the connection drops uncleanly.
        byte[] msg = JSON.toJSONBytes(MyMessage.builder().content(TxtContent.builder().build()).sourceId(clientId).build());

        options.setWill(willTopic, msg, qos, false);

        // A clean session makes the broker forget subscriptions, so topics must be subscribed
        // again after every connect.
        options.setCleanSession(true);

        String username = terminal.getUsername();
        options.setUserName(username);

        String password = terminal.getPassword();
        options.setPassword(password.toCharArray());

        // Each broker becomes a URI string in list order; Paho tries the options' server URIs in
        // order, overriding the single URI given to the client constructor.
        String[] serverUris = new String[terminal.getBrokers().size()];
        for (int i = 0; i < terminal.getBrokers().size(); i++) {
            serverUris[i] = terminal.getBrokers().get(i).toString();
        }
        options.setServerURIs(serverUris);
        defaultBroker = serverUris[0];
        init = true;
        return instance;
    }

    public MqttAndroidClient getClient() {
        return client;
    }

    public void connect() {
        connect(null);
    }

    /**
     * Each call releases the previous client and builds a new one, applying any callback set
     * earlier through setCallback.
     */
    public void connect(IMqttActionListener mqttActionListener) {
        // Logs and stops when not initialised, since there are no options or broker to use.
        if (!init) {
            Log.e(TAG, "请先初始化IM服务器");
            return;
        }
        try {
            // The old client is disconnected and its service resources are released before it is
            // replaced, and disConnect also cancels any pending retry.
            if (client != null) {
                disConnect();
                client.unregisterResources();
            }
            client = new MqttAndroidClient(context, defaultBroker, clientId, new MemoryPersistence());
            if (callback != null) {
                client.setCallback(callback);
            }
            client.setTraceEnabled(true);
            // Passed as the user context, so the token handed to the listener returns this
            // instance from getUserContext.
            final MqttUtil mqttUtil = this;
            client.connect(options, mqttUtil, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.i(TAG, "connected");
                    if (mqttActionListener!=null) {
                        mqttActionListener.onSuccess(asyncActionToken);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.e(TAG, "connect error:" + exception);
                    // retry after a pause, so an unreachable broker is not dialled in a tight loop
                    retryHandler.postDelayed(() -> connect(mqttActionListener), RETRY_DELAY);
                    if (mqttActionListener!=null) {
                        mqttActionListener.onFailure(asyncActionToken, exception);
                    }
                }
            });

        } catch (MqttException e) {
            // A synchronous MqttException is only logged, and no retry is scheduled for it.
            Log.e(TAG, "connect error:" + e.getMessage());
        }
    }

    public void disConnect() {
        // A retry still waiting is dropped; connect also comes here before it builds a new client.
        retryHandler.removeCallbacksAndMessages(null);
        try {
            if (!ObjectUtils.isEmpty(client) && client.isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            Log.e(TAG, "disconnect error:" + e.getMessage());
        }
        // Logged even when nothing was connected or the disconnect failed.
        Log.i(TAG, "disconnected");
    }

    public void setCallback(MqttCallback callback) {
        // Setting the same instance again does nothing; a new callback applies to the live client
        // and to the clients built by later connects.
        if (this.callback != callback) {
            this.callback = callback;
            if (client != null) {
                client.setCallback(this.callback);
            }
        }
    }


    public IMqttToken subScribe(Set<String> topics, int qos) {
        return subScribe(topics, qos, null);
    }

    public IMqttToken subScribe(Set<String> topics, int qos, IMqttActionListener mqttActionListener) {
        // Null is returned when not connected, when topics are null or empty, or on MqttException,
        // so callers cannot tell these cases apart.
        if (isConnect() && topics != null && !topics.isEmpty()) {
            String[] topicArr = new String[topics.size()];
            int[] qosArr = new int[topics.size()];
            // Every topic gets the same qos; for example, three topics at qos 1 give {1, 1, 1}.
            Arrays.fill(qosArr, qos);
            try {
                return client.subscribe(topics.toArray(topicArr), qosArr, clientId, mqttActionListener);
            } catch (MqttException e) {
                return null;
            }
        } else {
            return null;
        }
    }


    public IMqttToken unSubScribe(Set<String> topics, IMqttActionListener mqttActionListener) {
        if (isConnect() && topics != null && !topics.isEmpty()) {
            String[] topicArr = new String[topics.size()];
            int[] qosArr = new int[topics.size()];
            Arrays.fill(qosArr, this.qos);
            try {
                return client.unsubscribe(topics.toArray(topicArr), clientId, mqttActionListener);
            } catch (MqttException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public IMqttToken unSubScribe(Set<String> topics) {
        return unSubScribe(topics, null);
    }

    /**
     * False before the first connect, since no client exists yet.
     */
    public boolean isConnect() {
        return client != null && client.isConnected();
    }

}
