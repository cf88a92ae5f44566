/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDValue extends MCDObject {
    byte[] getBytefield() throws MCDException;

    int getDataType() throws MCDException;

    long getUint32() throws MCDException;

    String getValueAsString() throws MCDException;

    void setBytefield(byte[] pValue) throws MCDException;

    void setInt32(int pValue) throws MCDException;

    void setUint32(long pValue) throws MCDException;

    void setValueAsString(String pValue) throws MCDException;
}
