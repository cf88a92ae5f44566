/* Stand-in D-server (not part of the job library): the logical link to the simulated ECU, which answers
 * request PDUs from its memory. */
package asam.d.imp;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDDiagService;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;

/**
 * No ECU is contacted in this stub. Request PDUs are answered by answer() from this link's own
 * copy of the ECU file's memory, so writes made through one link reach neither the location nor
 * other links.
 */
public class MCDLogicalLinkImp implements MCDLogicalLink {

    final MCDDbLocationImp location;
    private final Map<String, byte[]> memory;

    public MCDLogicalLinkImp(MCDDbLocationImp pLocation) {
        this.location = pLocation;
        this.memory = new LinkedHashMap<String, byte[]>(pLocation.memory);
    }

    /** The simulated ECU's response PDU to a request PDU. */
    byte[] answer(byte[] pRequest) {
        int serviceId = pRequest[0] & 0xFF;
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        response.write(serviceId + 0x40);
        if (serviceId == 0x2E && pRequest.length >= 3) {
            byte[] readRequest = {0x22, pRequest[1], pRequest[2]};
            byte[] record = new byte[pRequest.length - 3];
            System.arraycopy(pRequest, 3, record, 0, record.length);
            this.memory.put(MCDDbLocationImp.key(readRequest), record);
            response.write(pRequest, 1, 2);
            return response.toByteArray();
        }
        if (serviceId == 0x19 && pRequest.length >= 3 && (pRequest[1] == 0x02 || pRequest[1] == 0x06)) {
            return answerDTCs(pRequest, response);
        }
        byte[] data = this.memory.get(MCDDbLocationImp.key(pRequest));
        if (data == null) {
            return new byte[] {0x7F, (byte) serviceId, 0x31};
        }
        response.write(pRequest, 1, pRequest.length - 1);
        response.write(data, 0, data.length);
        return response.toByteArray();
    }

    /**
     * The answer to a read of the DTC memory: 19 02 reports the status availability mask and the DTCs whose status
     * has a bit of the requested mask; 19 06 reports the requested DTC with its status and the extended data records
     * that the memory holds for the request.
     */
    private byte[] answerDTCs(byte[] pRequest, ByteArrayOutputStream pResponse) {
        boolean byStatusMask = pRequest[1] == 0x02;
        pResponse.write(pRequest[1]);
        if (byStatusMask) {
            pResponse.write(this.location.dtcAvailability);
        }
        long requested = pRequest.length < 5 ? -1
            : ((pRequest[2] & 0xFF) << 16) | ((pRequest[3] & 0xFF) << 8) | (pRequest[4] & 0xFF);
        boolean found = false;
        for (MCDDbDiagTroubleCode item : this.location.dtcs.items) {
            MCDDbDiagTroubleCodeImp dtc = (MCDDbDiagTroubleCodeImp) item;
            long code = dtc.getTroubleCode();
            if (byStatusMask ? (dtc.status & pRequest[2]) != 0 : code == requested) {
                pResponse.write((int) (code >> 16) & 0xFF);
                pResponse.write((int) (code >> 8) & 0xFF);
                pResponse.write((int) code & 0xFF);
                pResponse.write(dtc.status);
                found = true;
            }
        }
        if (!byStatusMask) {
            if (!found) {
                return new byte[] {0x7F, 0x19, 0x31};
            }
            byte[] records = this.memory.get(MCDDbLocationImp.key(pRequest));
            if (records != null) {
                pResponse.write(records, 0, records.length);
            }
        }
        return pResponse.toByteArray();
    }

    public String getShortName() {
        return this.location.getShortName();
    }

    public String getLongName() {
        return this.location.getShortName();
    }

    public String getDescription() {
        return "";
    }

    public String getLongNameID() {
        return "";
    }

    public MCDDbLogicalLink getDbObject() {
        return this.location;
    }

    /**
     * Only the diagnostic services of the ECU file are found by name here, not its jobs, whereas a
     * D-server also creates jobs by name.
     */
    public MCDDiagComPrimitive createDiagComPrimitiveByName(String pName) throws MCDException {
        return new MCDServiceImp((MCDDbDiagServiceImp) this.location.services.getItemByName(pName), this);
    }

    public MCDDiagComPrimitive createDiagComPrimitiveByDbObject(MCDDbDiagComPrimitive pDbObject) throws MCDException {
        return createDiagComPrimitiveByName(pDbObject.getShortName());
    }

    /**
     * Lookup by semantic attribute and by type always fails in this stub, while a D-server
     * searches its database.
     */
    public MCDDiagComPrimitive createDiagComPrimitiveBySemanticAttribute(String pSemantic) throws MCDException {
        throw MCDErrorImp.exception(MCDErrorImp.PAR_NAME_NOT_FOUND, "No primitive with semantic " + pSemantic);
    }

    public MCDDiagComPrimitive createDiagComPrimitiveByType(int pType) throws MCDException {
        throw MCDErrorImp.exception(MCDErrorImp.PAR_NAME_NOT_FOUND, "No primitive of type " + pType);
    }

    public MCDDiagService createDynIdComPrimitiveByTypeAndDefinitionMode(int pType, String pDefinitionMode)
        throws MCDException {
        throw MCDErrorImp.exception(MCDErrorImp.PAR_NAME_NOT_FOUND, "No dynamic identifiers");
    }

    /**
     * This does nothing here, whereas a D-server removes the primitive from the link.
     */
    public void removeDiagComPrimitive(MCDDiagComPrimitive pPrimitive) {
    }
}
