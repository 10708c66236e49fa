/*
 * Maps between five certificate type codes (1 to 5) and their Chinese display names, in both
 * directions. getCertTypeCode and getCertTypeName each walk the same five pairs held in the two
 * nested interfaces, so a new type needs a constant in both interfaces and a branch in both
 * methods.
 */
package unnamed;

/**
 * 证件类型值转换工具类 .
 * 
 */
public class CertificateTypes {
    public interface CertCodes {
        // 1、身份证
        int ID_CARD = 1;
        // 2.护照
        int PASSPORT = 2;
        // 3.军官证
        int MILITARY_OFFICER_ID = 3;
        // 4.香港身份证
        int HK_ID = 4;
        // 5.台湾身份证
        int TAIWAN_ID = 5;
    }

    public interface CertNames {
        // 1、身份证
        String ID_CARD_NAME = "身份证";
        // 2.护照
        String PASSPORT_NAME = "护照";
        // 3.军官证
        String MILITARY_OFFICER_ID_NAME = "军官证";
        // 4.香港身份证
        String HK_ID_NAME = "香港身份证";
        // 5.台湾身份证
        String TAIWAN_ID_NAME = "台湾身份证";
    }

    /**
     * Each comparison is written as constant.equals(argument), so a null or unknown name falls
     * through to 0 instead of throwing; for example "护照" gives 2.
     */
    public static int getCertTypeCode(String certTypeName) {
        if ( CertNames.ID_CARD_NAME.equals(certTypeName)) {
            return CertCodes.ID_CARD;
        } else if ( CertNames.PASSPORT_NAME.equals(certTypeName)) {
            return CertCodes.PASSPORT;
        } else if ( CertNames.MILITARY_OFFICER_ID_NAME.equals(certTypeName)) {
            return CertCodes.MILITARY_OFFICER_ID;
        } else if ( CertNames.HK_ID_NAME.equals(certTypeName)) {//香港身份证
            return CertCodes.HK_ID;
        } else if ( CertNames.TAIWAN_ID_NAME.equals(certTypeName)) {
            return CertCodes.TAIWAN_ID;
        } else {
            return 0;
        }
    }

    /**
     * Any code outside 1 to 5, including the 0 that getCertTypeCode returns for unknown names,
     * maps to the empty string.
     */
    public static String getCertTypeName(int certType) {
        if (CertCodes.ID_CARD == certType) {
            return CertNames.ID_CARD_NAME;
        } else if (CertCodes.PASSPORT == certType) {
            return CertNames.PASSPORT_NAME;
        } else if (CertCodes.MILITARY_OFFICER_ID == certType) {
            return CertNames.MILITARY_OFFICER_ID_NAME;
        } else if (CertCodes.HK_ID == certType) {
            return CertNames.HK_ID_NAME;
        } else if (CertCodes.TAIWAN_ID == certType) {
            return CertNames.TAIWAN_ID_NAME;
        } else {
            return "";
        }

    }
}
