/*
 * Maps each registration role to the numeric id held in RegisterForm.roleId; fromRoleId scans the
 * constants in order and returns null for an unknown id.
 */
package ng.zama.zama.ui.register;

public enum UserRole {
    AGENCY(2),
    PROPERTY_OWNER(4),
    INDEPENDENT_AGENT(3),
    AGENT(5);

    private int roleId;

    UserRole(int roleId) {
        this.roleId = roleId;
    }

    public static UserRole fromRoleId(int id) {
        for (UserRole type : values()) {
            if (type.getRoleId() == id) return type;
        }
        return null;
    }

    public int getRoleId() {
        return roleId;
    }
}
