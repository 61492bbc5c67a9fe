// Stand-in for the device SDK: the callback interface of its Bluetooth service, written by hand
// in the shape aidl generates. In-process only: Stub.asInterface returns the local binder; there
// is no Proxy and no transact, so it cannot cross processes.
package com.eldarix.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IBluetoothServiceListener extends IInterface {

    abstract class Stub extends Binder implements IBluetoothServiceListener {

        private static final String DESCRIPTOR = "com.eldarix.bluetooth.IBluetoothServiceListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBluetoothServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IBluetoothServiceListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void orderSendResult(String result) throws RemoteException;

    void onDeviceOperStrength(int strength) throws RemoteException;

    /** 0 powered on, 1 powered off, 2 init exception, 3 not supported, 4 exception. */
    void onBluetoothStateChange(int state) throws RemoteException;

    /** 1 connected, 2 disconnected, 5 service exception. */
    void onBluetoothServiceStateChange(int state) throws RemoteException;

    void onBluetoothSearchResult(List<String> deviceIds) throws RemoteException;

    void onBatteryStatus(int level, int charging) throws RemoteException;

    void onBalanceResult(double xBalance, double yBalance) throws RemoteException;

    void feedBackResult(String feedback) throws RemoteException;

    void checkTheSaveData(int count, long timeStamp) throws RemoteException;

    /** state 1 working, 0 idle; workTime in seconds since the device started. */
    void onWorkStatus(int state, int workTime, int strength) throws RemoteException;

    void checkTheVersion(String version) throws RemoteException;

    void checkDeviceWorkTimeResult(int result, int workTime) throws RemoteException;

    void resetDeviceResult(boolean success) throws RemoteException;
}
