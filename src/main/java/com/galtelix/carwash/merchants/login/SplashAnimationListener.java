package com.galtelix.carwash.merchants.login;

import android.view.animation.Animation;

/**
 * Listens to the fade-in of the cached splash image; the image stays shown, so nothing is done.
 */
class SplashAnimationListener implements Animation.AnimationListener {
    final SplashHandler handler;

    SplashAnimationListener(SplashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
