package tacx.android.core.data.logic;

import lormetra.rs.when.logic.Logic;

import java.util.ArrayList;

import javax.inject.Singleton;

// Singleton, so every injection shares the same list.
@Singleton
public class LogicsArray extends ArrayList<Logic> implements Logics {
}
