package com.zenretro.hsbdimlibrary.pojo;

import com.zenretro.hsbdimlibrary.api.ApiManager;

import java.net.URI;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One MQTT broker of a terminal; toString gives the server URI the client connects to.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Broker {
    private String protocol;
    private String host;
    private int port;

    /**
     * protocol://host:port, e.g. tcp://host:1883. When the server setting points the IM at this
     * machine, the broker there is used, on the standard MQTT port.
     */
    @Override
    public String toString() {
        String server = System.getProperty(ApiManager.SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            return "tcp://" + URI.create(server).getHost() + ":1883";
        }
        return protocol + "://" + host + ":" + port;
    }
}
