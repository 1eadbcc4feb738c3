/*
 * Loads a view animation by name: ResourceUtils turns the name into an anim resource id, then
 * AnimationUtils inflates it.
 */
package com.lorneren.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class AnimationHelper {

    private AnimationHelper() {
    }

    public static Animation loadAnim(Context context, String name) {
        return AnimationUtils.loadAnimation(context, ResourceUtils.getIdentifier(context, name, "anim"));
    }
}
