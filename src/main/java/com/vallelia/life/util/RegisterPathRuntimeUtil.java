/*
 * A single in-memory instance holding flags about where the current registration flow began.
 * Nothing is saved, so a restart sets them back to false.
 */
package com.vallelia.life.util;

/**
 * Where the registration or profile flow that runs now began, kept while the app runs.
 */
public class RegisterPathRuntimeUtil {

    private static final RegisterPathRuntimeUtil INSTANCE = new RegisterPathRuntimeUtil();

    /**
     * A member is being added from the family member list.
     */
    public boolean fromFamilyAccountList2AddFamilyUserData;

    public static RegisterPathRuntimeUtil getInstance() {
        return INSTANCE;
    }
}
