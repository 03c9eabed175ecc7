/*
 * Runs under Robolectric to check that the ApiModelOutline helpers build real platform objects
 * that carry back the arguments they were given. It also checks that the header-decoded listener
 * conversion accepts null but rejects an object that is not a listener.
 */
package androidx.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.ClipData;
import android.text.TextPaint;
import android.view.ContentInfo;
import android.view.WindowInsetsAnimation;
import android.view.animation.LinearInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiModelOutlineTest {
	@Test
	public void helpersBuildThePlatformObjects() {
		TextPaint paint = new TextPaint();
		// The builder must wrap the very paint passed in, not a copy, hence assertSame.
		assertSame(paint, ApiModelOutline.newParamsBuilder(paint).build().getTextPaint());

		ClipData clip = ClipData.newPlainText("label", "text");
		ContentInfo info = ApiModelOutline.newContentInfoBuilder(clip, ContentInfo.SOURCE_CLIPBOARD).build();
		assertSame(clip, info.getClip());
		assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
		assertEquals(ContentInfo.SOURCE_CLIPBOARD, ApiModelOutline.newContentInfoBuilderFrom(info).build().getSource());

		// The mask 8 and duration 250 are only checked to come back unchanged from getTypeMask and
		// getDurationMillis.
		WindowInsetsAnimation animation = ApiModelOutline.newWindowInsetsAnimation(8, new LinearInterpolator(), 250L);
		assertEquals(8, animation.getTypeMask());
		assertEquals(250L, animation.getDurationMillis());

		// Only checks that the call returns without throwing.
		ApiModelOutline.noOp();
	}

	@Test
	public void onlyNullOrAListenerBecomesAnOnHeaderDecodedListener() {
		assertNull(ApiModelOutline.toOnHeaderDecodedListener(null));
		// A String is not a listener, so the conversion throws ClassCastException rather than
		// returning null.
		assertThrows(ClassCastException.class, () -> ApiModelOutline.toOnHeaderDecodedListener("no listener"));
	}
}
