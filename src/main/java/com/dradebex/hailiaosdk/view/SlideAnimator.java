/*
 * Moves a SlideSwitch's thumb toward a target x in 5-pixel steps every 10 ms, writing slideX and
 * status straight into the switch's fields and requesting redraws. It then settles status to 1 or
 * 0 and clears isAnimating. Because it sleeps between steps it has to run off the UI thread, and
 * postInvalidate is used since it may be called from any thread.
 */
package com.dradebex.hailiaosdk.view;

class SlideAnimator implements Runnable {
    final SlideSwitch slideSwitch;
    private int endX;
    private int mode;
    private int startX;

    public SlideAnimator(SlideSwitch slideSwitch, float start, float end, int mode) {
        this.slideSwitch = slideSwitch;
        this.startX = (int) start;
        this.endX = (int) end;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Sign gives only the direction; equal start and end count as moving left.
        int step = this.endX > this.startX ? 5 : -5;
        // Mode 0 skips the movement and only marks status 2 before the final redraw.
        if (this.mode == 0) {
            this.slideSwitch.status = 2;
        } else {
            int x = this.startX + step;
            // Stops within 5 px of the target, or when a tap clears isAnimating, then snaps to
            // endX. For example, 0 to 40 draws 5, 10 … 35, then 40.
            while (this.slideSwitch.isAnimating && Math.abs(x - this.endX) > 5) {
                this.slideSwitch.slideX = x;
                this.slideSwitch.status = 2;
                this.slideSwitch.postInvalidate();
                x += step;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps stepping.
                    e.printStackTrace();
                }
            }
            this.slideSwitch.slideX = this.endX;
            // Final state is decided by position: past half the off bitmap's width gives 1,
            // otherwise 0; e.g. width 80 and endX 40 gives 0.
            this.slideSwitch.status = this.slideSwitch.slideX > this.slideSwitch.offBitmap.getWidth() / 2 ? 1 : 0;
            this.slideSwitch.isAnimating = false;
        }
        this.slideSwitch.postInvalidate();
    }
}
