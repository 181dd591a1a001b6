// Stand-in for Bukkit's RegisteredServiceProvider.
package org.bukkit.plugin;

import lombok.*;

@Getter
@RequiredArgsConstructor
public class RegisteredServiceProvider<T> {
	private final T provider;
}
