/* Stand-in D-server (not part of the job library): an access key such as [Protocol]P.[EcuBaseVariant]B.[EcuVariant]V. */
package asam.d.imp;

import asam.d.MCDAccessKey;

public class MCDAccessKeyImp implements MCDAccessKey {

    private final String accessKey;

    MCDAccessKeyImp(String pAccessKey) {
        this.accessKey = pAccessKey;
    }

    /** The short name of the given part of the access key, or "" if it has none. */
    private String part(String pPart) {
        int start = this.accessKey.indexOf("[" + pPart + "]");
        if (start < 0) {
            return "";
        }
        start += pPart.length() + 2;
        int end = this.accessKey.indexOf(".[", start);
        return end < 0 ? this.accessKey.substring(start) : this.accessKey.substring(start, end);
    }

    public String getString() {
        return this.accessKey;
    }

    public String getProtocol() {
        return part("Protocol");
    }

    public String getEcuBaseVariant() {
        return part("EcuBaseVariant");
    }

    public String getFunctionalGroup() {
        return part("FunctionalGroup");
    }
}
