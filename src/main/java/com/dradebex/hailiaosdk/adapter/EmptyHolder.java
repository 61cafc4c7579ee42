/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.dradebex.hailiaosdk.adapter;

class EmptyHolder {
}
