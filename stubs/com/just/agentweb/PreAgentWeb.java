// Stand-in for the AgentWeb library (not served here): an AgentWeb that is made but has loaded nothing yet.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /**
     * Does no setup here, unlike AgentWeb.
     */
    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb get() {
        return agentWeb;
    }

    public AgentWeb go(String url) {
        agentWeb.loadUrl(url);
        return agentWeb;
    }
}
