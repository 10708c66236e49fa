/*
 * Wraps a payload of any type with an int tag for lists that mix kinds of rows; ItemType offers
 * the constants 1 to 9 for that tag.
 */
package unnamed;

public class TypedItem<T> {

    public interface ItemType{
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int TYPE_5 = 5;
        int TYPE_6 = 6;
        int TYPE_7 = 7;
        int TYPE_8 = 8;
        int TYPE_9 = 9;
    }


    private int type;
    private T data;

    /**
     * Leaves data null, for rows that carry only a type.
     */
    public TypedItem(int type){
        this.type = type;
    }

    public TypedItem(int type, T data){
        this.type = type;
        this.data = data;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
