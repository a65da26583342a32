/*
 * Holds a notification's id, title, body and type, plus a Meta block of related ids and a role id.
 */
package ng.zama.zama.data.dto;

public class ZamaNotification {
    public String id;
    public String title;
    public String body;
    public String type;
    public Meta   meta;

    @Override
    public String toString() {
        return "ZamaNotification{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", type='" + type + '\'' +
                ", meta=" + meta +
                '}';
    }

    /**
     * Meta is an inner class, not a static one, so constructing it directly needs an enclosing
     * ZamaNotification instance.
     */
    public class Meta {
        public long  propertyId;
        public long  id;
        public long  userId;
        public int   roleId;

        @Override
        public String toString() {
            return "Meta{" +
                    "propertyId=" + propertyId +
                    ", id=" + id +
                    ", userId=" + userId +
                    ", roleId=" + roleId +
                    '}';
        }
    }
}
