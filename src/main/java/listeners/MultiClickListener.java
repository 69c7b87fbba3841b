/*
 * Handles row taps for four list adapters. The type field picks a branch, and that branch casts
 * the stored adapter and item to the matching types. Each branch then updates the adapter's
 * selection state, tells the adapter which rows to redraw, and passes the choice on through a
 * callback held by the adapter.
 */
package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.domain.models.ServerModel;
import com.garvira.vpn.proxy.presentation.countryList.adapters.CitiesAdapter;
import com.garvira.vpn.proxy.presentation.countryList.adapters.CountryListAdapter;
import com.garvira.vpn.proxy.presentation.countryList.adapters.viewHolders.CountryListViewHolder;
import com.garvira.vpn.proxy.presentation.dialog.adapter.AppThemeAdapter;
import com.garvira.vpn.proxy.presentation.dialog.adapter.viewHolders.AppThemeViewHolder;
import com.garvira.vpn.proxy.presentation.language.domain.entities.Language;
import com.garvira.vpn.proxy.presentation.language.presentation.adapters.LanguageAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which adapter's click behaviour this listener performs
    public final int type;
    /**
     * Cast in onClick to ServerModel, CountryListViewHolder, AppThemeViewHolder or Language,
     * depending on type.
     */
    public final Object item;
    public final RecyclerView.Adapter adapter;
    /**
     * Row position captured at construction; case 2 uses it only to pick the theme string, while
     * the other cases use it for notification, selection or the callback.
     */
    public final int position;

    /**
     * Takes position before item; the other constructor takes them in reverse order but fills the
     * same fields.
     */
    public MultiClickListener(RecyclerView.Adapter adapter, int i, Object obj, int i2) {
        this.type = i2;
        this.adapter = adapter;
        this.position = i;
        this.item = obj;
    }

    public MultiClickListener(RecyclerView.Adapter adapter, Object obj, int i, int i2) {
        this.type = i2;
        this.adapter = adapter;
        this.item = obj;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.item;
        int i = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (this.type) {
            case 0:
                // Passes the server and its captured position to the adapter's callback; nothing
                // is redrawn here.
                Function2 onServerClick = ((CitiesAdapter) adapter).onServerClick;
                onServerClick.invoke((ServerModel) obj, Integer.valueOf(i));
                return;
            case 1:
                CountryListAdapter countryListAdapter = (CountryListAdapter) adapter;
                // Throws NullPointerException if the selection callback is null, before any state
                // changes.
                countryListAdapter.serverSelectionCallback.getClass();
                Integer num = countryListAdapter.expandedGroupIndex;
                CountryListViewHolder countryListViewHolder = (CountryListViewHolder) obj;
                // Tapping the group that is already expanded collapses it: for example,
                // expandedGroupIndex 2 and holder position 2 set both fields to null and redraw
                // only this row.
                if (num != null && num.intValue() == countryListViewHolder.getAdapterPosition()) {
                    countryListAdapter.expandedGroupIndex = null;
                    countryListAdapter.selectedServerModel = null;
                    countryListAdapter.notifyItemChanged(i);
                    return;
                } else {
                    countryListAdapter.expandedGroupIndex = Integer.valueOf(countryListViewHolder.getAdapterPosition());
                    countryListAdapter.selectedServerModel = null;
                    // Redraws the previously expanded row, passing -1 when none was expanded, and
                    // then this row.
                    countryListAdapter.notifyItemChanged(num != null ? num.intValue() : -1);
                    countryListAdapter.notifyItemChanged(i);
                    return;
                }
            case 2:
                // The selected row comes from the holder's current adapter position, but the theme
                // string below comes from the captured position.
                Integer valueOf = Integer.valueOf(((AppThemeViewHolder) obj).getAdapterPosition());
                AppThemeAdapter appThemeAdapter = (AppThemeAdapter) adapter;
                appThemeAdapter.selectedPosition = valueOf;
                Function1 function1 = appThemeAdapter.itemClickListener;
                // Position 0 maps to system, 1 to light, and any other value, such as 2, to dark.
                if (i == 0) {
                    function1.invoke("system");
                } else if (i != 1) {
                    function1.invoke("dark");
                } else {
                    function1.invoke("light");
                }
                appThemeAdapter.notifyDataSetChanged();
                return;
            // Any type other than 0, 1 and 2 lands here and is handled as a language row.
            default:
                LanguageAdapter languageAdapter = (LanguageAdapter) adapter;
                languageAdapter.selectedPosition = i;
                Language language = (Language) obj;
                languageAdapter.onLanguageSelected.invoke(language.code, language.name);
                languageAdapter.notifyDataSetChanged();
                return;
        }
    }
}
