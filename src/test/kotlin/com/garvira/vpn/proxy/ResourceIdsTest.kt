/*
 * Runs in a Robolectric-built application context and checks that hard-coded numeric resource ids
 * still name resources of the expected kind. It also checks that a few of these ids equal, or
 * resolve to the same text as, the named R entries the app's code compares them with, and that the
 * bundled Lottie animations load. The first test walks a table that maps each type to its ids. The
 * second test parses each raw animation synchronously. Both tests read only the app's merged
 * resources, so any change in resource numbering shows up as a failure here.
 */
package com.garvira.vpn.proxy

import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The numeric resource ids written as literals in the code resolve to resources of the type their calls expect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceIdsTest {

    /**
     * The keys are the type names that Resources.getResourceTypeName returns. An id filed under
     * the wrong key fails even though the resource exists. A new id has to go under the type its
     * call site expects.
     */
    private val literals = mapOf(
        "color" to intArrayOf(2131034168, 2131034321, 2131034353, 2131035119, 2131035532, 2131035536),
        "drawable" to intArrayOf(
            2131165402, 2131165403, 2131165418, 2131165422, 2131165430, 2131165467, 2131165576, 2131165609,
            2131165634, 2131165654, 2131165678, 2131165694, 2131165700, 2131165701, 2131165702, 2131165718,
            2131165723, 2131165724, 2131165725, 2131165737, 2131165739, 2131165740, 2131165741, 2131165742,
            2131165753
        ),
        "font" to intArrayOf(2131230721),
        "string" to intArrayOf(
            2131820577, 2131820624, 2131820719, 2131820729, 2131820737, 2131820786, 2131820807, 2131820919,
            2131820925, 2131820945, 2131820952, 2131820954, 2131821011, 2131821015, 2131821016, 2131821023,
            2131821024, 2131821029, 2131821030, 2131821036, 2131821066, 2131821180, 2131821184, 2131821267,
            2131821268, 2131821273, 2131821289, 2131821295, 2131821345, 2131821355, 2131821357, 2131821372,
            2131821377, 2131821386, 2131821429, 2131821445, 2131821446, 2131821490, 2131821496, 2131821538,
            2131821558, 2131821559, 2131821560, 2131821561, 2131821592, 2131821593, 2131821596, 2131821617,
            2131821635, 2131821637, 2131821657, 2131821687, 2131821710, 2131821713
        )
    )

    @Test
    fun literalIdsResolveToResourcesOfTheirType() {
        val context = RuntimeEnvironment.getApplication()
        // Every id must report its key as its type name. Drawables must also load through
        // getDrawable, so a drawable id whose resource exists but cannot be built still fails. The
        // hex form in the failure message identifies which id broke. An id with no resource makes
        // getResourceTypeName throw instead of returning a wrong name.
        for ((type, ids) in literals) for (id in ids) {
            assertEquals("0x" + Integer.toHexString(id), type, context.resources.getResourceTypeName(id))
            if (type == "drawable") assertNotNull(context.getDrawable(id))
        }
        // App.kt's device key: seven calendar fields
        assertEquals("20240005090703012", context.getString(2131820954, 2024, 0, 5, 9, 7, 3, 12))
        // SubscriptionAdapter: trial days, then the price text
        assertEquals("3 days free, then \$9.99/month", context.getString(2131821429, "3", "\$9.99/month"))
        // SettingsDetailsAdapter matches row titles by text against SettingActivity's named titles
        assertEquals(R.string.privacy_policy, 2131821357)
        // This compares the resolved texts, not the ids, so it passes as long as both ids give the
        // same string in the current locale.
        assertEquals(context.getString(R.string.split_tunnel), context.getString(2131821015))
        // ProductDetailsViewHolder compares the yearly item's title id with R.string.yearly
        assertEquals(R.string.yearly, 2131821559)
    }

    @Test
    fun lottieAnimationsParse() {
        val context = RuntimeEnvironment.getApplication()
        // fromRawResSync returns a result whose value is null when parsing fails, so assertNotNull
        // catches a raw file that is missing or is not a valid Lottie composition.
        for (raw in intArrayOf(R.raw.animation_boost_up, R.raw.after_boost_up_volume, R.raw.gradientt)) {
            assertNotNull(LottieCompositionFactory.fromRawResSync(context, raw).value)
        }
    }
}
