package unnamed;

/** Where the private network of a browser profile stands (MultiTaskCoroutine kind 0 finds it). */
public enum ConnectionStatus {
    PRET,
    DEMARRAGE,
    ETEINT_TELEPHONE,
    SERVEUR_INJOIGNABLE,
    NETWORK_ABSENT
}
