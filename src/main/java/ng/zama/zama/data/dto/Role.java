/*
 * Pairs a numeric role id with a name and maps the id through UserRole.fromRoleId.
 */
package ng.zama.zama.data.dto;

import ng.zama.zama.ui.register.UserRole;

public class Role {
    public int id;
    public String name;

    public UserRole getUserRole(){
        return UserRole.fromRoleId(id);
    }

}
