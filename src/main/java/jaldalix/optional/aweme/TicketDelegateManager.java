/*
 * Lazily created singleton that holds one ITicketDelegate for other code to fetch.
 * setTicketDelegate replaces the delegate, and getTicketDelegate returns null until something is
 * set. getInstance first lets PatchProxy supply the instance and otherwise returns the holder's
 * single object.
 */
package jaldalix.optional.aweme;

import com.bytedance.ttgame.tob.optional.aweme.api.ticket.ITicketDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TicketDelegateManager {
    public static ChangeQuickRedirect patchRedirect;
    private ITicketDelegate ticketDelegate = null;

    public static TicketDelegateManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "3022717167de2407da795d487a117890");
        if (proxy != null) {
            return (TicketDelegateManager) proxy.result;
        }
        return InstanceHolder.INSTANCE;
    }

    public void setTicketDelegate(ITicketDelegate ticketDelegate) {
        this.ticketDelegate = ticketDelegate;
    }

    public ITicketDelegate getTicketDelegate() {
        return this.ticketDelegate;
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The JVM creates this once, on first use of InstanceHolder.
         */
        private static final TicketDelegateManager INSTANCE = new TicketDelegateManager();

        private InstanceHolder() {
        }
    }
}
