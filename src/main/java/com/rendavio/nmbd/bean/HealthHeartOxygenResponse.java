/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.rendavio.nmbd.bean;

public class HealthHeartOxygenResponse {
}
