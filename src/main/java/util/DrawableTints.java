package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Builds mutated copies of drawables tinted by a colour state list, so one icon resource serves
 * several buttons without sharing its tint.
 */
public final class DrawableTints {
    private DrawableTints() {
    }

    /**
     * Tinted with the pressed colour while pressed and the normal colour otherwise.
     */
    public static Drawable forButton(
        Context context, int drawableRes, int normalColorRes, int pressedColorRes) {
        return tinted(context, drawableRes, android.R.attr.state_pressed,
            pressedColorRes, normalColorRes);
    }

    /**
     * Tinted with the checked colour while checked and the unchecked colour otherwise.
     */
    public static Drawable forCheckable(
        Context context, int drawableRes, int checkedColorRes, int uncheckedColorRes) {
        return tinted(context, drawableRes, android.R.attr.state_checked,
            checkedColorRes, uncheckedColorRes);
    }

    private static Drawable tinted(
        Context context, int drawableRes, int state, int stateColorRes, int otherColorRes) {
        // mutate gives this drawable its own state, so tinting it leaves other users of the same
        // resource untouched.
        final Drawable drawable = context.getDrawable(drawableRes).mutate();
        drawable.setTintList(new ColorStateList(
            new int[][]{new int[]{state}, new int[0]},
            new int[]{context.getColor(stateColorRes), context.getColor(otherColorRes)}));
        return drawable;
    }
}
