/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDLogicalLink extends MCDNamedObject {
    MCDDiagComPrimitive createDiagComPrimitiveByDbObject(MCDDbDiagComPrimitive pDbObject) throws MCDException;

    MCDDiagComPrimitive createDiagComPrimitiveByName(String pName) throws MCDException;

    MCDDiagComPrimitive createDiagComPrimitiveBySemanticAttribute(String pSemantic) throws MCDException;

    MCDDiagComPrimitive createDiagComPrimitiveByType(int pType) throws MCDException;

    MCDDiagService createDynIdComPrimitiveByTypeAndDefinitionMode(int pType, String pDefinitionMode) throws MCDException;

    MCDDbLogicalLink getDbObject() throws MCDException;

    void removeDiagComPrimitive(MCDDiagComPrimitive pPrimitive) throws MCDException;
}
