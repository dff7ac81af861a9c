/*
 * Holds one fixed table from each ConnectionStatus to a case number, filled once when the class
 * first loads and read by a switch over the status.
 */
package unnamed;

/** The branch of BrowserState.NetworkStatusView for each ConnectionStatus. */
public final class ConnectionStatusSwitch {
    /**
     * Indexed by ordinal and sized from values(), so each of the five statuses has a slot; the
     * block below gives them the numbers 1 to 5.
     */
    public static final int[] $SwitchMap$unnamed$ConnectionStatus = new int[ConnectionStatus.values().length];

    static {
        $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.SERVEUR_INJOIGNABLE.ordinal()] = 1;
        $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.ETEINT_TELEPHONE.ordinal()] = 2;
        $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.DEMARRAGE.ordinal()] = 3;
        $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.NETWORK_ABSENT.ordinal()] = 4;
        $SwitchMap$unnamed$ConnectionStatus[ConnectionStatus.PRET.ordinal()] = 5;
    }

    private ConnectionStatusSwitch() {
    }
}
