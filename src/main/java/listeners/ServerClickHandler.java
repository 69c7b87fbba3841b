/*
 * Reacts to a server tap inside one country group. It marks that group as expanded on the adapter
 * and wraps the adapter, the group and the tapped server in an AdShowCallback2. It then hands the
 * group index, the tapped position and that callback to the adapter's serverSelectionCallback.
 */
package listeners;

import com.hm.admanagerx.AdShowCallback2;
import com.garvira.vpn.proxy.domain.models.GroupModel;
import com.garvira.vpn.proxy.domain.models.ServerModel;
import com.garvira.vpn.proxy.presentation.countryList.adapters.CountryListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ServerClickHandler implements Function2 {
    public final int groupIndex;
    public final CountryListAdapter adapter;
    public final GroupModel groupModel;

    public ServerClickHandler(CountryListAdapter countryListAdapter, int i, GroupModel groupModel) {
        this.groupIndex = i;
        this.adapter = countryListAdapter;
        this.groupModel = groupModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ServerModel serverData = (ServerModel) obj;
        // The second argument must be an Integer, otherwise this cast throws ClassCastException.
        int groupPosition = ((Integer) obj2).intValue();
        CountryListAdapter countryListAdapter = this.adapter;
        countryListAdapter.expandedGroupIndex = Integer.valueOf(this.groupIndex);
        AdShowCallback2 adShowCallback2 = new AdShowCallback2(countryListAdapter, this.groupModel, serverData, 5);
        int i = this.groupIndex;
        countryListAdapter.serverSelectionCallback.onServerSelected(i, groupPosition, adShowCallback2);
        return Unit.INSTANCE;
    }
}
