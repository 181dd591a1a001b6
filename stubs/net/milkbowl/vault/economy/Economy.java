// Stand-in for Vault's Economy service; the project calls no member.
package net.milkbowl.vault.economy;

public interface Economy {
}
