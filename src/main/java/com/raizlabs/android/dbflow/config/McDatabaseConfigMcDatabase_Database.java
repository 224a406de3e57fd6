/*
 * Registers eleven model classes with one database definition and reports that definition's fixed
 * settings. The constructor first tells the holder that this definition owns each table class. It
 * then, for every class, adds the class to the model list, maps its simple name to the class, and
 * creates its adapter from the same holder and this definition. The overridden getters return
 * constants: version 7, name McDatabase, and false for foreign keys, in-memory storage, backup and
 * consistency checks.
 */
package com.raizlabs.android.dbflow.config;

import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.core.inventory.MaterialModelAdapter;
import com.sj4399.mcpetool.data.source.local.db.McDatabase;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntityAdapter;

public final class McDatabaseConfigMcDatabase_Database extends DatabaseDefinition {
    public McDatabaseConfigMcDatabase_Database(DatabaseHolder holder) {
   		// These eleven calls name the same classes that are registered below, so each registered
   		// model is also mapped to this definition in the holder.
   		holder.putDatabaseForTable(UserLetterDetailEntity.class, this);
   		holder.putDatabaseForTable(MapEntity.class, this);
   		holder.putDatabaseForTable(SkinEntity.class, this);
   		holder.putDatabaseForTable(MapPayEntity.class, this);
   		holder.putDatabaseForTable(TransmitPointEntity.class, this);
   		holder.putDatabaseForTable(TextureEntity.class, this);
   		holder.putDatabaseForTable(UserLetterEntity.class, this);
   		holder.putDatabaseForTable(UserActiveEntity.class, this);
   		holder.putDatabaseForTable(TexturePayEntity.class, this);
   		holder.putDatabaseForTable(MaterialModel.class, this);
   		holder.putDatabaseForTable(JsNormalEntity.class, this);

		// For each class, three collections are filled in step: the model list, the name-to-class
		// map, and the class-to-adapter map, whose adapter receives the holder and this
		// definition.
		models.add(UserLetterDetailEntity.class);
		// The key equals the class's simple name, and renaming the class leaves this string
		// unchanged unless it is edited too.
		modelTableNames.put("UserLetterDetailEntity", UserLetterDetailEntity.class);
		modelAdapters.put(UserLetterDetailEntity.class,
			new UserLetterDetailEntityAdapter(holder,this));

		models.add(MapEntity.class);
		modelTableNames.put("MapEntity", MapEntity.class);
		modelAdapters.put(MapEntity.class,
			new MapEntityAdapter(holder,this));

		models.add(SkinEntity.class);
		modelTableNames.put("SkinEntity", SkinEntity.class);
		modelAdapters.put(SkinEntity.class,
			new SkinEntityAdapter(holder,this));

		models.add(MapPayEntity.class);
		modelTableNames.put("MapPayEntity", MapPayEntity.class);
		modelAdapters.put(MapPayEntity.class,
			new MapPayEntityAdapter(holder,this));

		models.add(TransmitPointEntity.class);
		modelTableNames.put("TransmitPointEntity", TransmitPointEntity.class);
		modelAdapters.put(TransmitPointEntity.class,
			new TransmitPointEntityAdapter(holder,this));

		models.add(TextureEntity.class);
		modelTableNames.put("TextureEntity", TextureEntity.class);
		modelAdapters.put(TextureEntity.class,
			new TextureEntityAdapter(holder,this));

		models.add(UserLetterEntity.class);
		modelTableNames.put("UserLetterEntity", UserLetterEntity.class);
		modelAdapters.put(UserLetterEntity.class,
			new UserLetterEntityAdapter(holder,this));

		models.add(UserActiveEntity.class);
		modelTableNames.put("UserActiveEntity", UserActiveEntity.class);
		modelAdapters.put(UserActiveEntity.class,
			new UserActiveEntityAdapter(holder,this));

		models.add(TexturePayEntity.class);
		modelTableNames.put("TexturePayEntity", TexturePayEntity.class);
		modelAdapters.put(TexturePayEntity.class,
			new TexturePayEntityAdapter(holder,this));

		models.add(MaterialModel.class);
		modelTableNames.put("MaterialModel", MaterialModel.class);
		modelAdapters.put(MaterialModel.class,
			new MaterialModelAdapter(holder,this));

		models.add(JsNormalEntity.class);
		modelTableNames.put("JsNormalEntity", JsNormalEntity.class);
		modelAdapters.put(JsNormalEntity.class,
			new JsNormalEntityAdapter(holder,this));
                    }

    @Override
    public final Class getAssociatedDatabaseClassFile() {
        // Links this definition to the McDatabase class imported from the local db package.
        return McDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
                            // Because every table above shares this definition, this false applies
                            // to all eleven of them.
                            return false;
                        }

    @Override
    public final boolean isInMemory() {
                            // Reports that the database is stored normally rather than held only
                            // in memory.
                            return false;
                        }

    @Override
    public final boolean backupEnabled() {
                                        return false;
                                }

    @Override
    public final boolean areConsistencyChecksEnabled() {
                                        // Like the other flags here, this is a constant, so it
                                        // cannot vary per table or at runtime.
                                        return false;
                                }

    @Override
    public final int getDatabaseVersion() {
                                                    // This is the reported schema version; SQLite-based
                                                    // upgrades compare it with the stored version, so a
                                                    // change to a table's structure should come with a
                                                    // higher number.
                                                    return 7;
                                                        }

    @Override
    public final String getDatabaseName() {
                                                    // This string matches the simple name of McDatabase,
                                                    // not the long name of this class.
                                                    return "McDatabase";
                                                        }

    }
