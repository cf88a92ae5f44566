/* Stand-in D-server (not part of the job library): a value that keeps its data type. */
package asam.d.imp;

import java.nio.charset.StandardCharsets;

import asam.d.MCDException;
import asam.d.MCDValue;

public class MCDValueImp implements MCDValue {

    private final int dataType;
    private long number;
    private String text = "";
    private byte[] bytes = new byte[0];

    public MCDValueImp(int pDataType) {
        this.dataType = pDataType;
    }

    /** A copy of the given value. */
    public MCDValueImp(MCDValue pValue) throws MCDException {
        this(pValue.getDataType());
        if (isText()) {
            this.text = pValue.getValueAsString();
        } else if (isBytes()) {
            this.bytes = pValue.getBytefield().clone();
        } else {
            this.number = pValue.getUint32();
        }
    }

    private boolean isText() {
        return this.dataType == 1 || this.dataType == 14 || this.dataType == 18;
    }

    private boolean isBytes() {
        return this.dataType == 2 || this.dataType == 3;
    }

    public int getDataType() {
        return this.dataType;
    }

    public long getUint32() throws MCDException {
        if (isText()) {
            return MCDValueImp.parseNumber(this.text);
        }
        if (isBytes()) {
            long result = 0;
            for (byte b : this.bytes) {
                result = (result << 8) | (b & 0xFF);
            }
            return result;
        }
        return this.number;
    }

    public byte[] getBytefield() throws MCDException {
        if (isText()) {
            return this.text.getBytes(StandardCharsets.ISO_8859_1);
        }
        if (!isBytes()) {
            throw MCDErrorImp.exception(MCDErrorImp.PAR_INVALID_VALUE, "Value is not a byte field");
        }
        return this.bytes.clone();
    }

    public String getValueAsString() {
        if (isText()) {
            return this.text;
        }
        if (isBytes()) {
            StringBuilder hex = new StringBuilder();
            for (byte b : this.bytes) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        }
        return Long.toString(this.number);
    }

    public void setBytefield(byte[] pValue) {
        this.bytes = pValue.clone();
        this.text = new String(pValue, StandardCharsets.ISO_8859_1);
        this.number = 0;
        for (byte b : pValue) {
            this.number = (this.number << 8) | (b & 0xFF);
        }
    }

    public void setInt32(int pValue) {
        setUint32(pValue);
    }

    public void setUint32(long pValue) {
        this.number = pValue;
        this.text = Long.toString(pValue);
    }

    public void setValueAsString(String pValue) throws MCDException {
        this.text = pValue;
        if (isBytes()) {
            this.bytes = MCDValueImp.parseHex(pValue);
        } else if (!isText()) {
            this.number = MCDValueImp.parseNumber(pValue);
        }
    }

    /** Parses a decimal or 0x-prefixed hexadecimal number. */
    public static long parseNumber(String pText) throws MCDException {
        String text = pText.trim();
        try {
            if (text.startsWith("0x") || text.startsWith("0X")) {
                return Long.parseLong(text.substring(2), 16);
            }
            return Long.parseLong(text);
        } catch (NumberFormatException nfe) {
            throw MCDErrorImp.exception(MCDErrorImp.PAR_INVALID_VALUE, "Not a number: " + pText);
        }
    }

    /** Parses hex bytes, with or without blanks between them. */
    public static byte[] parseHex(String pText) throws MCDException {
        String hex = pText.replaceAll("[\\s:]", "");
        if (hex.startsWith("0x") || hex.startsWith("0X")) {
            hex = hex.substring(2);
        }
        if (hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]*")) {
            throw MCDErrorImp.exception(MCDErrorImp.PAR_INVALID_VALUE, "Not hex bytes: " + pText);
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }
}
