/* Stand-in D-server (not part of the job library): a parameter of a request, response, job input or output,
 * with its value and its child parameters, coded into and decoded from PDU bytes by its database definition. */
package asam.d.imp;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import asam.d.MCDDbParameter;
import asam.d.MCDException;
import asam.d.MCDParameter;
import asam.d.MCDTextTableElement;
import asam.d.MCDValue;

public abstract class MCDParameterImp implements MCDParameter {

    final MCDDbParameterImp db;
    MCDValueImp value;
    long coded;

    MCDParameterImp(MCDDbParameterImp pDb) {
        this.db = pDb;
    }

    /** Creates the child parameters of a structure; fields and multiplexers start empty. */
    MCDParameterImp build() {
        if (this.db.type != 15 && this.db.type != 16 && this.db.type != 22) {
            for (MCDDbParameterImp child : this.db.children) {
                addChild(child);
            }
        }
        return this;
    }

    /** The child parameters, in their order. */
    abstract List<? extends MCDParameterImp> children();

    /** Creates a child parameter from its database definition and appends it. */
    abstract MCDParameterImp addChild(MCDDbParameterImp pDb);

    /** Whether a value that was never set may be read: request parameters need a value or a default. */
    abstract boolean readsUnsetValue();

    public String getShortName() {
        return this.db.shortName;
    }

    public String getLongName() {
        return this.db.getLongName();
    }

    public String getDescription() {
        return "";
    }

    public String getLongNameID() {
        return "";
    }

    public MCDDbParameter getDbObject() {
        return this.db;
    }

    public int getType() {
        return this.db.type;
    }

    public String getUnit() {
        return this.db.attributes.containsKey("unit") ? this.db.attributes.get("unit") : "";
    }

    public int getValueRangeInfo() {
        return this.value == null ? 1539 : 1538;
    }

    public MCDValue createValue() {
        return new MCDValueImp(this.db.valueType());
    }

    public MCDValue getValue() throws MCDException {
        if (this.db.isComplex()) {
            // the number of its parameters (elements of a field, the selected case of a multiplexer)
            MCDValueImp count = new MCDValueImp(11);
            count.setUint32(children().size());
            return count;
        }
        if (this.value == null) {
            if (this.db.defaultValue != null) {
                MCDValueImp defaultValue = new MCDValueImp(this.db.valueType());
                defaultValue.setValueAsString(this.db.defaultValue);
                setValue(defaultValue);
            } else if (readsUnsetValue()) {
                return new MCDValueImp(this.db.valueType());
            } else {
                throw MCDErrorImp.exception(MCDErrorImp.RT_VALUE_NOT_SET, "No value set for " + getShortName());
            }
        }
        return this.value;
    }

    public void setValue(MCDValue pValue) throws MCDException {
        if (this.db.isComplex()) {
            throw MCDErrorImp.exception(MCDErrorImp.PAR_INVALID_VALUE, getShortName() + " holds parameters, no value");
        }
        MCDValueImp newValue = new MCDValueImp(this.db.valueType());
        int type = this.db.type;
        if (type == 18) {
            MCDTextTableElementImp entry;
            if (pValue.getDataType() == 18 || pValue.getDataType() == 1 || pValue.getDataType() == 14) {
                entry = this.db.textTable.byLongName(pValue.getValueAsString());
            } else {
                entry = this.db.textTable.byCodedValue(pValue.getUint32());
            }
            newValue.setValueAsString(entry.shortName);
            this.coded = entry.lower;
        } else if (type == 1 || type == 14) {
            newValue.setValueAsString(pValue.getValueAsString());
        } else if (type == 2 || type == 3) {
            newValue.setBytefield(pValue.getBytefield());
        } else {
            newValue.setUint32(pValue.getUint32());
            this.coded = newValue.getUint32();
        }
        this.value = newValue;
    }

    /** The text table entry of this parameter's value. */
    public MCDTextTableElement getTextTableElement() throws MCDException {
        return this.db.textTable.byLongName(getValue().getValueAsString());
    }

    /** Number of bytes of a number of this parameter's type, or of its len attribute. */
    private int numberLength() {
        int type = this.db.type;
        int length = (type == 6 || type == 10) ? 2 : (type == 7 || type == 11) ? 4 : (type == 20) ? 3
            : (type == 8 || type == 12) ? 8 : 1;
        return this.db.attribute("len", length);
    }

    private boolean isNumber() {
        int type = this.db.type;
        return type != 1 && type != 2 && type != 3 && type != 14 && !this.db.isComplex();
    }

    /** Codes this parameter (and its children) into the PDU. */
    void encode(Pdu pPdu) throws MCDException {
        if (this.db.isComplex()) {
            for (MCDParameterImp child : children()) {
                child.encode(pPdu);
            }
            pPdu.endBits();
            return;
        }
        MCDValue current = (this.value == null && this.db.defaultValue == null) ? null : getValue();
        if (isNumber()) {
            long number = current == null ? 0 : (this.db.type == 18 ? this.coded : current.getUint32());
            this.coded = number;
            if (this.db.attributes.containsKey("bit")) {
                pPdu.writeBit(this.db.attribute("bit", 0), number != 0);
                return;
            }
            pPdu.endBits();
            int length = numberLength();
            for (int i = length - 1; i >= 0; i--) {
                pPdu.out.write((int) (number >>> (8 * i)) & 0xFF);
            }
            return;
        }
        pPdu.endBits();
        byte[] bytes = current == null ? new byte[0]
            : (this.db.type == 2 || this.db.type == 3) ? current.getBytefield()
            : current.getValueAsString().getBytes(StandardCharsets.ISO_8859_1);
        if (this.db.attributes.containsKey("len")) {
            bytes = Arrays.copyOf(bytes, this.db.attribute("len", 0));
        }
        pPdu.out.write(bytes, 0, bytes.length);
    }

    /** Decodes this parameter (and its children) from the PDU; the siblings decoded before it select a case. */
    void decode(Pdu pPdu, List<? extends MCDParameterImp> pSiblings) throws MCDException {
        int type = this.db.type;
        if (type == 15 || type == 22) {
            pPdu.endBits();
            int maximum = this.db.attribute("items", Integer.MAX_VALUE);
            for (int i = 0; i < maximum && pPdu.position < pPdu.in.length; i++) {
                addChild(this.db.children.get(0)).decode(pPdu, children());
            }
            return;
        }
        if (type == 16) {
            if (!this.db.attributes.containsKey("switch")) {
                // a multiplexer without a switch reads its own key (len bytes) before its case
                pPdu.endBits();
                for (int i = 0; i < this.db.attribute("len", 1); i++) {
                    this.coded = (this.coded << 8) | (pPdu.read() & 0xFF);
                }
            }
            MCDDbParameterImp selected = selectCase(pSiblings);
            if (selected != null) {
                addChild(selected).decode(pPdu, children());
                // The case's further parameters: the later children with the same case key, in order.
                for (MCDDbParameterImp next : this.db.children.subList(this.db.children.indexOf(selected) + 1,
                    this.db.children.size())) {
                    if (selected.attributes.get("case").equals(next.attributes.get("case"))) {
                        addChild(next).decode(pPdu, children());
                    }
                }
            }
            return;
        }
        if (this.db.isComplex()) {
            for (MCDParameterImp child : children()) {
                child.decode(pPdu, children());
            }
            pPdu.endBits();
            return;
        }
        MCDValueImp decoded = new MCDValueImp(this.db.valueType());
        if (isNumber()) {
            long number;
            if (this.db.attributes.containsKey("bit")) {
                number = pPdu.readBit(this.db.attribute("bit", 0)) ? 1 : 0;
            } else {
                pPdu.endBits();
                number = 0;
                int length = numberLength();
                for (int i = 0; i < length; i++) {
                    number = (number << 8) | (pPdu.read() & 0xFF);
                }
                if ((type == 6 || type == 7 || type == 9) && length < 8 && (number >> (8 * length - 1)) != 0) {
                    number -= 1L << (8 * length);
                }
            }
            this.coded = number;
            if (type == 18) {
                decoded.setValueAsString(this.db.textTable.byCodedValue(number).getLongName());
            } else {
                decoded.setUint32(number);
            }
        } else {
            pPdu.endBits();
            int length = this.db.attributes.containsKey("len") ? this.db.attribute("len", 0)
                : pPdu.in.length - pPdu.position;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) pPdu.read();
            }
            if (type == 2 || type == 3) {
                decoded.setBytefield(bytes);
            } else {
                decoded.setValueAsString(new String(bytes, StandardCharsets.ISO_8859_1).replaceAll("\u0000+$", ""));
            }
        }
        this.value = decoded;
    }

    /** The case of this multiplexer that the coded value of its switch selects. */
    MCDDbParameterImp selectCase(List<? extends MCDParameterImp> pSiblings) {
        String switchName = this.db.attributes.get("switch");
        long key = 0;
        for (MCDParameterImp sibling : pSiblings) {
            if (sibling.getShortName().equals(switchName)) {
                key = sibling.coded;
            }
        }
        if (switchName == null) {
            key = this.coded;
        }
        for (MCDDbParameterImp candidate : this.db.children) {
            String caseKey = candidate.attributes.get("case");
            if (caseKey != null && Long.decode(caseKey) == key) {
                return candidate;
            }
        }
        return null;
    }

    /** Copies the values and elements of the given parameter into this one. */
    void copyFrom(MCDParameterImp pSource) throws MCDException {
        if (pSource.value != null) {
            setValue(pSource.value);
        }
        this.coded = pSource.coded;
        int type = this.db.type;
        boolean grows = type == 15 || type == 16 || type == 22;
        if (grows) {
            children().clear();
        }
        for (int i = 0; i < pSource.children().size(); i++) {
            MCDParameterImp sourceChild = pSource.children().get(i);
            MCDParameterImp target = grows ? addChild(childDefinition(sourceChild.getShortName()))
                : children().get(i);
            target.copyFrom(sourceChild);
        }
    }

    /** The database definition of a child (an element template or a case) by its short name. */
    MCDDbParameterImp childDefinition(String pShortName) throws MCDException {
        for (MCDDbParameterImp child : this.db.children) {
            if (child.shortName.equals(pShortName) || this.db.type != 16) {
                return child;
            }
        }
        throw MCDErrorImp.exception(MCDErrorImp.PAR_NAME_NOT_FOUND, "No case " + pShortName + " in " + getShortName());
    }

    /** The bytes of a PDU being coded or decoded, with the bit parameters' current byte. */
    static final class Pdu {

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] in;
        int position;
        private int bits = -1;

        Pdu(byte[] pIn, int pPosition) {
            this.in = pIn;
            this.position = pPosition;
        }

        int read() throws MCDException {
            if (this.position >= this.in.length) {
                throw MCDErrorImp.exception(MCDErrorImp.PAR_INVALID_VALUE, "PDU too short");
            }
            return this.in[this.position++];
        }

        void writeBit(int pBit, boolean pSet) {
            this.bits = Math.max(this.bits, 0) | (pSet ? 1 << pBit : 0);
        }

        boolean readBit(int pBit) throws MCDException {
            if (this.bits < 0) {
                this.bits = read() & 0xFF;
            }
            return ((this.bits >> pBit) & 1) != 0;
        }

        /** Closes the byte of the bit parameters before it. */
        void endBits() {
            if (this.bits >= 0 && this.in == null) {
                this.out.write(this.bits);
            }
            this.bits = -1;
        }
    }
}
