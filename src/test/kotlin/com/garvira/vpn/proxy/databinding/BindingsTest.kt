/*
 * Inflates generated view bindings under a MaterialComponents theme. It checks that each binding
 * field is the very view object the layout holds under that id, including fields reached through
 * included layouts. It also checks that numeric ids used in the app's code name the views and
 * layouts the code expects, and that bind reports the first missing view by its full resource
 * name.
 */
package com.garvira.vpn.proxy.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garvira.vpn.proxy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsTest {
    /**
     * Material widgets refuse to inflate without a MaterialComponents theme. The bare Application
     * context has no such theme, so the context is wrapped in one.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar
    )
    private val inflater = LayoutInflater.from(context)

    @Test
    fun activityBindingBindsItsIncludedLayouts() {
        val binding = ActivitySplashBinding.inflate(inflater)

        // For an included layout, the binding field is itself a binding whose root carries the
        // include's id. assertSame proves it is the same view object in the tree.
        assertSame(binding.root.findViewById<View>(R.id.startupApp), binding.startupApp.root)
        assertSame(binding.root.findViewById<View>(R.id.subtitle), binding.startupApp.subtitle)
        // actionButton is nested one include deeper, inside userApprovals, so its root is reached
        // through both bindings.
        assertSame(binding.root.findViewById<View>(R.id.actionButton), binding.userApprovals.actionButton.root)
        // SplashActivity looks the consent text up by id in the same layout.
        assertNotNull(binding.root.findViewById<TextView>(R.id.description))
    }

    @Test
    fun listItemAndDialogBindingsBindTheirViews() {
        val parent = FrameLayout(context)
        // Inflating with attachToRoot false gives the item layout params from the parent without
        // adding it to the parent. bind then finds its views in that detached tree.
        val item = ItemListAppThemeBinding.bind(inflater.inflate(R.layout.item_list_app_theme, parent, false))
        assertSame(item.root.findViewById<View>(R.id.ivCheck), item.ivCheck)
        assertSame(item.root.findViewById<View>(R.id.card), item.card)

        // With attachToRoot true, the inflated root becomes the parent's first child, which the
        // next assertion checks.
        val dialog = DialogFragmentAppThemBinding.inflate(inflater, parent, true)
        assertSame(parent.getChildAt(0), dialog.root)
        assertSame(dialog.root.findViewById<View>(R.id.btnApply), dialog.btnApply)
        assertSame(dialog.root.findViewById<View>(R.id.themeList), dialog.themeList)
    }

    @Test
    fun numericIdsOfTheCodeNameItsViewsAndLayouts() {
        val fixTime = FixTimeDialogBinding.inflate(inflater)
        // Each numeric id is compared with the binding field the code means to reach with it. If
        // the numbering changes, findViewById returns another view or null, and assertSame fails.
        assertSame(fixTime.root.findViewById<View>(2131297643), fixTime.shimmerText)
        assertSame(fixTime.root.findViewById<View>(2131296458), fixTime.actionButton.root)
        val payment = DialogPaymentSubscriptionBinding.bind(inflater.inflate(R.layout.dialog_payment_subscription, null))
        assertSame(payment.root.findViewById<View>(2131297638), payment.yearlyPriceText)
        val premium = ListItemPremiumFlavourTwoBinding.inflate(inflater, FrameLayout(context), false)
        // In this layout the card view is the root itself, so the binding exposes one object under
        // two names.
        assertSame(premium.root, premium.cardView)
        // This checks the id number of the bound button itself, not the result of a lookup.
        assertEquals(2131296476, EmptyDataLayoutBinding.bind(inflater.inflate(R.layout.empty_data_layout, null)).btnRetry.id)
        // FaqActivity and FeedbackActivity find their back button by number.
        for (layout in listOf(R.layout.activity_faq, R.layout.activity_feedback)) {
            // The back-button id must resolve in both layouts, since each activity looks it up by
            // number.
            assertNotNull(inflater.inflate(layout, null).findViewById<View>(2131296425))
        }
        // getResourceName returns "package:type/name". Dropping the package prefix leaves the
        // layout's type and name to compare.
        assertEquals("layout/fix_time_dialog", context.resources.getResourceName(2131492987).substringAfter(':'))
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        // An empty FrameLayout holds none of the required views, so bind throws
        // NullPointerException.
        val error = assertThrows(NullPointerException::class.java) {
            EmptyDataLayoutBinding.bind(FrameLayout(context))
        }
        // The message must name btnRetry, which is the first required view that bind fails to
        // find.
        assertEquals("Missing required view with ID: com.garvira.vpn.proxy:id/btnRetry", error.message)
    }
}
