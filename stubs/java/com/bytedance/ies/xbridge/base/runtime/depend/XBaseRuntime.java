// Stand-in for the web bridge engine com.bytedance.ies.xbridge (not served): the host's
// dependencies, set once by the host app (INSTANCE) or given to one container.
package com.bytedance.ies.xbridge.base.runtime.depend;

public class XBaseRuntime {
    public static final XBaseRuntime INSTANCE = new XBaseRuntime();

    private IHostContextDepend hostContextDepend;
    private IHostLogDepend hostLogDepend;

    public IHostContextDepend getHostContextDepend() {
        return hostContextDepend;
    }

    public void setHostContextDepend(IHostContextDepend hostContextDepend) {
        this.hostContextDepend = hostContextDepend;
    }

    public IHostLogDepend getHostLogDepend() {
        return hostLogDepend;
    }

    public void setHostLogDepend(IHostLogDepend hostLogDepend) {
        this.hostLogDepend = hostLogDepend;
    }
}
