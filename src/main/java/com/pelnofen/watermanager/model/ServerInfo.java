/*
 * Holds a count as a String alongside a list of MaintainSchemeInfo entries, stored and returned by
 * reference. Nothing keeps serverCount equal to the list's size.
 */
package com.pelnofen.watermanager.model;

import java.util.List;

public class ServerInfo {
    private String serverCount;
    private List<MaintainSchemeInfo> scheme;

    public List<MaintainSchemeInfo> getScheme() {
        return scheme;
    }

    public void setScheme(List<MaintainSchemeInfo> scheme) {
        this.scheme = scheme;
    }

    public String getServerCount() {
        return serverCount;
    }

    public void setServerCount(String serverCount) {
        this.serverCount = serverCount;
    }
}
