/*
 * Holds one type name, exposed read-only through its getter.
 */
package unnamed;

/**
 * 可选类型：列表中显示的类型名称
 */
public class SelectTypeModel {

    private String typeName;

    public String getTypeName() {
        return typeName;
    }
}
