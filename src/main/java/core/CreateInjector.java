/*
 * Binds the filler, loot table and refill command as eager singletons, so every injection shares
 * one instance.
 */
package core;

import com.google.inject.AbstractModule;

public class CreateInjector extends AbstractModule
{
	@Override
	protected void configure()
	{
		bind(FillChests.class).asEagerSingleton();
		bind(Loot.class).asEagerSingleton();
		bind(RefillCommand.class).asEagerSingleton();
	}
}
