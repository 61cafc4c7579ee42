/*
 * Plain data holder for a client's username, password, broker list, keep-alive interval, will
 * topic and QoS level, built through a builder or constructors.
 */
package com.zenretro.hsbdimlibrary.pojo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Terminal {
    private String username;
    private String password;
    private List<Broker> brokers;
    private int keepAliveInterval;
    private String willTopic;
    private int qos;
}
