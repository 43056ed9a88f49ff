package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

/**
 * Remote measurement calls. Every method, void ones included, can throw RemoteException when the
 * binder call fails, so callers must handle it.
 */
public interface MeasurementService extends IInterface {
    List getConditionalUserProperties(String appId, @Nullable String origin, @Nullable String prefix) throws RemoteException;

    List getConditionalUserPropertiesFor(@Nullable String origin, @Nullable String prefix, zzq metadata) throws RemoteException;

    /**
     * The result may be null; check it before use.
     */
    @Nullable
    String getAppInstanceId(zzq metadata) throws RemoteException;

    List getUserProperties(String appId, @Nullable String origin, @Nullable String prefix, boolean includeInternal) throws RemoteException;

    void resetData(zzq metadata) throws RemoteException;

    void registerApp(zzq metadata) throws RemoteException;

    void logEvent(zzaw event, zzq metadata) throws RemoteException;

    void setUserProperty(zzlj property, zzq metadata) throws RemoteException;

    void setConditionalUserProperty(zzac property, zzq metadata) throws RemoteException;

    List getUserPropertiesFor(@Nullable String origin, @Nullable String prefix, boolean includeInternal, zzq metadata) throws RemoteException;

    /**
     * Returns raw bytes or null; the caller must handle both.
     */
    @Nullable
    byte[] logEventAndBundle(zzaw event, String appId) throws RemoteException;

    void unregisterApp(zzq metadata) throws RemoteException;

    void setDefaultEventParameters(Bundle parameters, zzq metadata) throws RemoteException;

    /**
     * Only screenName and screenClass may be null; appId is required.
     */
    void recordScreenView(long timestamp, @Nullable String screenName, @Nullable String screenClass, String appId) throws RemoteException;

    void endSession(zzq metadata) throws RemoteException;
}
