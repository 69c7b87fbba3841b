/*
 * Packages one of three static VpnHandlerService actions as a Runnable. Each action receives the
 * stored service and boolean flag, and the stored type chooses which action runs.
 */
package tasks;

import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService;

public final class VpnServiceTask implements Runnable {
    // Selects which service action this task runs
    public final int type;
    public final boolean flag;
    public final VpnHandlerService service;

    public VpnServiceTask(VpnHandlerService vpnHandlerService, boolean z, int i) {
        this.type = i;
        this.service = vpnHandlerService;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                VpnHandlerService.applyVpnState(this.service, this.flag);
                return;
            case 1:
                VpnHandlerService.updateVpnStatus(this.service, this.flag);
                return;
            // Any type other than 0 and 1 falls through to refreshVpnState.
            default:
                VpnHandlerService.refreshVpnState(this.service, this.flag);
                return;
        }
    }
}
