/*
 * Text content type that adds no fields to BaseContent; its equals and hashCode also cover the
 * inherited state.
 */
package com.zenretro.hsbdimlibrary.pojo;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@Builder
@EqualsAndHashCode(callSuper = true)
@ToString
public class TxtContent extends BaseContent{

}
