package com.dradebex.hailiaosdk.adapter;

/**
 * Told by ChatMessageAdapter when the user taps a failed outgoing message to send it again.
 */
public interface ResendListener {
    /**
     * @param id       id of the stored UserMessage
     * @param position its row in the adapter
     */
    public void onResend(long id, int position);
}
