/*
 * Plain data holder pairing a resource id with its capacity.
 */
package com.zenretro.hsbdimlibrary.pojo;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class Resource {
    private String resourceId;
    private Long capacity;
}
