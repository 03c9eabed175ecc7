/*
 * Wraps newer platform constructors and one cast in static extension functions, each passing its
 * receiver and arguments straight through; nothing is shared between calls.
 */
package androidx.core.util

import android.content.ClipData
import android.graphics.ImageDecoder
import android.text.PrecomputedText
import android.text.TextPaint
import android.view.ContentInfo
import android.view.WindowInsetsAnimation
import android.view.animation.Interpolator

// Static helpers around newer platform APIs, kept apart from their callers
object ApiModelOutline {
    @JvmStatic
    fun Any?.toOnHeaderDecodedListener(): ImageDecoder.OnHeaderDecodedListener? {
        // A null receiver yields null, while a non-null value of another type throws
        // ClassCastException.
        return this as ImageDecoder.OnHeaderDecodedListener?
    }

    @JvmStatic
    fun TextPaint.newParamsBuilder(): PrecomputedText.Params.Builder {
        return PrecomputedText.Params.Builder(this)
    }

    @JvmStatic
    fun ClipData.newContentInfoBuilder(source: Int): ContentInfo.Builder {
        // The receiver becomes the builder's clip, and source is passed on unchecked.
        return ContentInfo.Builder(this, source)
    }

    @JvmStatic
    fun ContentInfo.newContentInfoBuilderFrom(): ContentInfo.Builder {
        return ContentInfo.Builder(this)
    }

    @JvmStatic
    fun Int.newWindowInsetsAnimation(interpolator: Interpolator, durationMillis: Long):
        WindowInsetsAnimation {
        // The receiver Int is the animation's type mask.
        return WindowInsetsAnimation(this, interpolator, durationMillis)
    }

    @JvmStatic
    fun noOp() {}
}
