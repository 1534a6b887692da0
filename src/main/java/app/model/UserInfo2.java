/*
 * Gson-mapped user data; the JSON key "type" fills accountType, and either field may be null.
 */
package app.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class UserInfo2 {

    @SerializedName("nickName")
    @Nullable
    public String nickName;

    @SerializedName("type")
    @Nullable
    public String accountType;

}
