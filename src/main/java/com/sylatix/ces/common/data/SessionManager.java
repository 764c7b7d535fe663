/*
 * Declares what a host does with a session: start it with an identity, stop it, ask whether one is
 * open, opt in or out, and set the logging level, each reporting through a callback.
 * getPushManager passes remote messages on. The session tests expect stop, opt-in and opt-out to
 * report onError when no session is open.
 */
package com.sylatix.ces.common.data;

import android.content.Context;
import android.os.Parcelable;

import com.sylatix.ces.common.auth.IDPProvider;
import com.sylatix.ces.common.auth.business.objects.Token;
import com.sylatix.ces.common.callback.Listener;
import com.sylatix.ces.common.callback.SessionStatusListener;
import com.sylatix.ces.common.notification.PushManager;
import com.sylatix.ces.common.repository.configuration.base.SessionConfiguration;
import com.sylatix.ces.common.util.logging.LoggingLevel;

/**
 * Manages the session of the library. A Java interface, so that Kotlin callers read
 * {@link #getSessionConfiguration()} as the property {@code sessionConfiguration}.
 */
public interface SessionManager {

    SessionConfiguration getSessionConfiguration();

    PushManager getPushManager();

    void startSession(IDPProvider<? extends Parcelable, ? extends Token> idpProvider, Listener callback);

    void stopSession(Listener logOutCallback);

    void verifySessionStatus(Context context, SessionStatusListener sessionStatusListener);

    void optIn(Listener listener);

    void optOut(Listener listener);

    void setLoggingLevel(LoggingLevel loggingLevel);
}
