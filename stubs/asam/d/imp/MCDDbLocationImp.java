/* Stand-in D-server (not part of the job library): the database of the simulated ECU, read from its ECU file
 * (format in README.md). It is the logical link's location, its database logical link and its ECU at once. */
package asam.d.imp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import asam.d.MCDAccessKey;
import asam.d.MCDDbDiagServices;
import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDDbEcu;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDException;

/**
 * In this stub one object is the location, the database logical link and the ECU at once, and
 * getDbECU and getDbLocation return it. A D-server gives these as separate database objects.
 */
public class MCDDbLocationImp implements MCDDbLocation, MCDDbLogicalLink, MCDDbEcu {

    private String ecuName = "";
    private String accessKey = "";
    private int objectType;
    final MCDDbDiagServicesImp services = new MCDDbDiagServicesImp();
    final Map<String, MCDDbDiagServiceImp> jobs = new LinkedHashMap<String, MCDDbDiagServiceImp>();
    final MCDDbDiagTroubleCodesImp dtcs = new MCDDbDiagTroubleCodesImp();
    MCDDbResponseParameterImp negativeResponse;
    final Map<String, byte[]> memory = new LinkedHashMap<String, byte[]>();
    int dtcAvailability = 0xFF;

    /** Reads the ECU file. */
    public static MCDDbLocationImp load(Path pEcuFile) throws IOException {
        // The database is read here from a line-based text file, not from the ODX data that a
        // D-server loads. Any parse error becomes an IOException that names the file and the
        // number of lines read so far.
        MCDDbLocationImp location = new MCDDbLocationImp();
        List<String> lines = Files.readAllLines(pEcuFile, StandardCharsets.UTF_8);
        int[] next = {0};
        try {
            while (next[0] < lines.size()) {
                String line = lines.get(next[0]++);
                if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                    continue;
                }
                location.parseEntry(tokens(line), lines, next);
            }
        } catch (RuntimeException | MCDException e) {
            throw new IOException(pEcuFile + ":" + next[0] + ": " + e.getMessage(), e);
        }
        return location;
    }

    private void parseEntry(List<String> pTokens, List<String> pLines, int[] pNext) throws MCDException {
        String keyword = pTokens.get(0);
        if (keyword.equals("ecu")) {
            this.ecuName = pTokens.get(1);
        } else if (keyword.equals("location")) {
            this.accessKey = pTokens.get(1);
            this.objectType = Integer.parseInt(pTokens.get(2));
        } else if (keyword.equals("service") || keyword.equals("job")) {
            MCDDbDiagServiceImp service = new MCDDbDiagServiceImp(pTokens.get(1),
                keyword.equals("job") ? 0 : Integer.parseInt(pTokens.get(2), 16));
            while (pNext[0] < pLines.size() && indent(pLines.get(pNext[0])) == 1) {
                List<String> part = tokens(pLines.get(pNext[0]++));
                if (part.get(0).equals("request") || part.get(0).equals("input")) {
                    parseChildren(service.request, pLines, pNext, 2);
                } else {
                    MCDDbResponseParameterImp response = new MCDDbResponseParameterImp(
                        part.size() > 1 ? part.get(1) : "output", 17, new LinkedHashMap<String, String>(), null);
                    parseChildren(response, pLines, pNext, 2);
                    service.responses.add(response);
                }
            }
            if (keyword.equals("job")) {
                this.jobs.put(service.getShortName(), service);
                for (String className : pTokens.subList(2, pTokens.size())) {
                    this.jobs.put(className, service);
                }
            } else {
                this.services.items.add(service);
            }
        } else if (keyword.equals("negative")) {
            this.negativeResponse = new MCDDbResponseParameterImp(pTokens.get(1), 17,
                new LinkedHashMap<String, String>(), null);
            parseChildren(this.negativeResponse, pLines, pNext, 1);
        } else if (keyword.equals("dtc")) {
            this.dtcs.items.add(new MCDDbDiagTroubleCodeImp(Long.parseLong(pTokens.get(1), 16),
                Integer.parseInt(pTokens.get(2), 16), pTokens.get(3), pTokens.get(4), pTokens.get(5)));
        } else if (keyword.equals("dtcavailability")) {
            this.dtcAvailability = Integer.parseInt(pTokens.get(1), 16);
        } else if (keyword.equals("memory")) {
            int colon = pTokens.indexOf(":");
            this.memory.put(key(bytes(pTokens.subList(1, colon))), bytes(pTokens.subList(colon + 1, pTokens.size())));
        } else {
            throw new IllegalArgumentException("Unknown entry: " + keyword);
        }
    }

    /** Reads the parameters (or text table entries) indented at the given level below a parameter. */
    private static void parseChildren(MCDDbParameterImp pParent, List<String> pLines, int[] pNext, int pLevel)
        throws MCDException {
        while (pNext[0] < pLines.size()) {
            String line = pLines.get(pNext[0]);
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                pNext[0]++;
                continue;
            }
            if (indent(line) != pLevel) {
                return;
            }
            pNext[0]++;
            List<String> tokens = tokens(line);
            if (line.trim().startsWith("\"")) {
                String[] range = tokens.get(1).split("\\.\\.");
                long lower = MCDValueImp.parseNumber(range[0]);
                long upper = range.length > 1 ? MCDValueImp.parseNumber(range[1]) : lower;
                pParent.textTable.items.add(new MCDTextTableElementImp(tokens.get(0), lower, upper));
                continue;
            }
            Map<String, String> attributes = new LinkedHashMap<String, String>();
            String defaultValue = null;
            for (int i = 2; i < tokens.size(); i++) {
                if (tokens.get(i).equals("=")) {
                    defaultValue = String.join(" ", tokens.subList(i + 1, tokens.size()));
                    break;
                }
                String[] attribute = tokens.get(i).split("=", 2);
                attributes.put(attribute[0], attribute.length > 1 ? attribute[1] : "");
            }
            Integer type = MCDDbParameterImp.TYPES.get(tokens.get(1));
            if (type == null) {
                throw new IllegalArgumentException("Unknown type: " + tokens.get(1));
            }
            MCDDbParameterImp child = pParent.create(tokens.get(0), type, attributes, defaultValue);
            pParent.children.add(child);
            parseChildren(child, pLines, pNext, pLevel + 1);
        }
    }

    private static int indent(String pLine) {
        int blanks = 0;
        while (blanks < pLine.length() && pLine.charAt(blanks) == ' ') {
            blanks++;
        }
        return blanks / 2;
    }

    /** Splits a line at blanks; a quoted token may hold blanks and loses its quotes. */
    static List<String> tokens(String pLine) {
        List<String> tokens = new ArrayList<String>();
        StringBuilder token = null;
        boolean quoted = false;
        for (char c : pLine.trim().toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                if (token == null) {
                    token = new StringBuilder();
                }
            } else if (c == ' ' && !quoted) {
                if (token != null) {
                    tokens.add(token.toString());
                    token = null;
                }
            } else {
                token = token == null ? new StringBuilder() : token;
                token.append(c);
            }
        }
        if (token != null) {
            tokens.add(token.toString());
        }
        return tokens;
    }

    /** The bytes of hex tokens and text tokens. */
    private static byte[] bytes(List<String> pTokens) throws MCDException {
        StringBuilder hex = new StringBuilder();
        for (String token : pTokens) {
            if (token.matches("([0-9A-Fa-f]{2})+")) {
                hex.append(token);
            } else {
                for (byte b : token.getBytes(StandardCharsets.ISO_8859_1)) {
                    hex.append(String.format("%02X", b & 0xFF));
                }
            }
        }
        return MCDValueImp.parseHex(hex.toString());
    }

    /** The memory key of a request PDU. */
    static String key(byte[] pPdu) {
        StringBuilder hex = new StringBuilder();
        for (byte b : pPdu) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /** The DTC of the database with the given trouble code. */
    MCDDbDiagTroubleCode dtc(long pTroubleCode) throws MCDException {
        for (MCDDbDiagTroubleCode dtc : this.dtcs.items) {
            if (dtc.getTroubleCode() == pTroubleCode) {
                return dtc;
            }
        }
        throw MCDErrorImp.exception(MCDErrorImp.PAR_NAME_NOT_FOUND, "No DTC " + Long.toHexString(pTroubleCode));
    }

    /** The database entry of a job class, by its full or simple name. */
    MCDDbDiagServiceImp job(String pClassName) throws MCDException {
        MCDDbDiagServiceImp job = this.jobs.get(pClassName);
        if (job == null) {
            job = this.jobs.get(pClassName.substring(pClassName.lastIndexOf('.') + 1));
        }
        if (job == null) {
            throw MCDErrorImp.exception(MCDErrorImp.PAR_NAME_NOT_FOUND, "No job " + pClassName + " in the ECU file");
        }
        return job;
    }

    public String getShortName() {
        return this.ecuName;
    }

    /**
     * The long name repeats the ECU name, and the description and long-name ID below are fixed
     * empty in this stub, while a D-server takes them from its database.
     */
    public String getLongName() {
        return this.ecuName;
    }

    public String getDescription() {
        return "";
    }

    public String getLongNameID() {
        return "";
    }

    public int getObjectType() {
        return this.objectType;
    }

    public String getUniqueObjectIdentifier() {
        return this.accessKey;
    }

    public MCDAccessKey getAccessKey() {
        return new MCDAccessKeyImp(this.accessKey);
    }

    public MCDDbDiagServices getDbDiagServices() {
        return this.services;
    }

    public MCDDbEcu getDbECU() {
        return this;
    }

    public MCDDbDiagTroubleCodes getDbDTCs(int pLevel, int pSeverity) {
        return this.dtcs;
    }

    public MCDDbLocation getDbLocation() {
        return this;
    }
}
