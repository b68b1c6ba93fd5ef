/* Stand-in for drift.com.drift (Drift), the Drift chat SDK, which no registry serves: a plain no-op
 * stand-in. It never connects, so isConnected() is false and no conversation screen opens. */
package drift.com.drift;

import android.app.Application;
import android.content.Context;

/**
 * Drift chat; its methods are reached through Companion, as from the Kotlin SDK.
 */
public final class Drift {

    public static final Companion Companion = new Companion();

    private Drift() {
    }

    public static final class Companion {

        private Companion() {
        }

        public void setupDrift(Application application, String embedId) {
        }

        public void showAutomatedMessages(boolean show) {
        }

        public boolean isConnected() {
            return false;
        }

        public void showCreateConversationActivity(Context context) {
        }

        public void registerUser(String userId, String email, String userJwt) {
        }
    }
}
