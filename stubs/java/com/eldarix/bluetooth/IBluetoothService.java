// Stand-in for the device SDK: the remote interface of its Bluetooth service, written by hand in
// the shape aidl generates. In-process only: Stub.asInterface returns the local binder; there is
// no Proxy and no transact, so it cannot cross processes. Answers come through the registered
// IBluetoothServiceListener.
package com.eldarix.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBluetoothService extends IInterface {

    abstract class Stub extends Binder implements IBluetoothService {

        private static final String DESCRIPTOR = "com.eldarix.bluetooth.IBluetoothService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBluetoothService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IBluetoothService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void registerBluetoothServiceListener(IBluetoothServiceListener listener) throws RemoteException;

    void unRegisterBluetoothServiceListener() throws RemoteException;

    void searchDevice() throws RemoteException;

    void connectDevice(String deviceId) throws RemoteException;

    void disconnectDevice() throws RemoteException;

    boolean isDeviceConnected() throws RemoteException;

    /** true starts the connected device, false stops it. */
    void controlDevice(boolean start) throws RemoteException;

    void adjustStrength(int strength) throws RemoteException;

    void getOperStrength() throws RemoteException;

    void checkStatus() throws RemoteException;

    /** The id of the connected device, or null when none is. */
    String getConnectBleDevice() throws RemoteException;
}
