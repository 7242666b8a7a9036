package com.melreren.laserengravercalculator.data

import com.melreren.laserengravercalculator.data.model.MaterialEntry

/**
 * Repository for material vault data access
 * Loads from a hardcoded list
 */
class MaterialVaultRepository {
    
    /**
     * Get all materials from the vault
     */
    fun getAllMaterials(): List<MaterialEntry> = listOf(
        // Wood Materials (10)
        MaterialEntry(
            nameKey = "Baltic Birch Plywood",
            category = "Wood",
            engraveSettings = MaterialEntry.LaserSettings(25, 400, 1000),
            cutSettings = MaterialEntry.LaserSettings(80, 300, 500),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Cherry Wood",
            category = "Wood",
            engraveSettings = MaterialEntry.LaserSettings(30, 350, 1000),
            cutSettings = MaterialEntry.LaserSettings(85, 280, 500),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Basswood",
            category = "Wood",
            engraveSettings = MaterialEntry.LaserSettings(20, 450, 1000),
            cutSettings = MaterialEntry.LaserSettings(75, 320, 500),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Oak Wood",
            category = "Wood",
            engraveSettings = MaterialEntry.LaserSettings(35, 300, 1000),
            cutSettings = MaterialEntry.LaserSettings(90, 250, 500),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Pine Wood",
            category = "Wood",
            engraveSettings = MaterialEntry.LaserSettings(22, 420, 1000),
            cutSettings = MaterialEntry.LaserSettings(78, 310, 500),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Maple Wood",
            category = "Wood",
            engraveSettings = MaterialEntry.LaserSettings(28, 380, 1000),
            cutSettings = MaterialEntry.LaserSettings(82, 290, 500),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Walnut Wood",
            category = "Wood",
            engraveSettings = MaterialEntry.LaserSettings(32, 340, 1000),
            cutSettings = MaterialEntry.LaserSettings(87, 270, 500),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Mahogany Wood",
            category = "Wood",
            engraveSettings = MaterialEntry.LaserSettings(33, 330, 1000),
            cutSettings = MaterialEntry.LaserSettings(88, 260, 500),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Cedar Wood",
            category = "Wood",
            engraveSettings = MaterialEntry.LaserSettings(24, 400, 1000),
            cutSettings = MaterialEntry.LaserSettings(79, 300, 500),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Poplar Wood",
            category = "Wood",
            engraveSettings = MaterialEntry.LaserSettings(26, 390, 1000),
            cutSettings = MaterialEntry.LaserSettings(81, 295, 500),
            notes = ""
        ),
        
        // Acrylic Materials (10)
        MaterialEntry(
            nameKey = "Cast Acrylic 3mm",
            category = "Acrylic",
            engraveSettings = MaterialEntry.LaserSettings(40, 200, 1000),
            cutSettings = MaterialEntry.LaserSettings(95, 150, 800),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Extruded Acrylic 3mm",
            category = "Acrylic",
            engraveSettings = MaterialEntry.LaserSettings(45, 180, 1000),
            cutSettings = MaterialEntry.LaserSettings(98, 140, 800),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Clear Acrylic 6mm",
            category = "Acrylic",
            engraveSettings = MaterialEntry.LaserSettings(60, 120, 1000),
            cutSettings = MaterialEntry.LaserSettings(100, 100, 800),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Colored Acrylic 3mm",
            category = "Acrylic",
            engraveSettings = MaterialEntry.LaserSettings(42, 190, 1000),
            cutSettings = MaterialEntry.LaserSettings(96, 145, 800),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Frosted Acrylic 3mm",
            category = "Acrylic",
            engraveSettings = MaterialEntry.LaserSettings(38, 210, 1000),
            cutSettings = MaterialEntry.LaserSettings(93, 155, 800),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Mirror Acrylic 3mm",
            category = "Acrylic",
            engraveSettings = MaterialEntry.LaserSettings(50, 160, 1000),
            cutSettings = MaterialEntry.LaserSettings(100, 130, 800),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Fluorescent Acrylic 3mm",
            category = "Acrylic",
            engraveSettings = MaterialEntry.LaserSettings(44, 185, 1000),
            cutSettings = MaterialEntry.LaserSettings(97, 142, 800),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Transparent Acrylic 1.5mm",
            category = "Acrylic",
            engraveSettings = MaterialEntry.LaserSettings(30, 300, 1000),
            cutSettings = MaterialEntry.LaserSettings(85, 200, 800),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Black Acrylic 3mm",
            category = "Acrylic",
            engraveSettings = MaterialEntry.LaserSettings(46, 175, 1000),
            cutSettings = MaterialEntry.LaserSettings(99, 138, 800),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "White Acrylic 3mm",
            category = "Acrylic",
            engraveSettings = MaterialEntry.LaserSettings(41, 195, 1000),
            cutSettings = MaterialEntry.LaserSettings(94, 148, 800),
            notes = ""
        ),
        
        // Leather Materials (10)
        MaterialEntry(
            nameKey = "Vegetable Tanned Leather",
            category = "Leather",
            engraveSettings = MaterialEntry.LaserSettings(15, 600, 1000),
            cutSettings = MaterialEntry.LaserSettings(60, 400, 300),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Chrome Tanned Leather",
            category = "Leather",
            engraveSettings = MaterialEntry.LaserSettings(18, 550, 1000),
            cutSettings = MaterialEntry.LaserSettings(65, 380, 300),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Suede Leather",
            category = "Leather",
            engraveSettings = MaterialEntry.LaserSettings(12, 700, 1000),
            cutSettings = MaterialEntry.LaserSettings(55, 450, 300),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Nubuck Leather",
            category = "Leather",
            engraveSettings = MaterialEntry.LaserSettings(14, 650, 1000),
            cutSettings = MaterialEntry.LaserSettings(58, 420, 300),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Patent Leather",
            category = "Leather",
            engraveSettings = MaterialEntry.LaserSettings(20, 500, 1000),
            cutSettings = MaterialEntry.LaserSettings(68, 350, 300),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Tooling Leather",
            category = "Leather",
            engraveSettings = MaterialEntry.LaserSettings(16, 580, 1000),
            cutSettings = MaterialEntry.LaserSettings(62, 390, 300),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Garment Leather",
            category = "Leather",
            engraveSettings = MaterialEntry.LaserSettings(13, 680, 1000),
            cutSettings = MaterialEntry.LaserSettings(57, 430, 300),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Upholstery Leather",
            category = "Leather",
            engraveSettings = MaterialEntry.LaserSettings(17, 560, 1000),
            cutSettings = MaterialEntry.LaserSettings(63, 385, 300),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Exotic Leather (Snake)",
            category = "Leather",
            engraveSettings = MaterialEntry.LaserSettings(19, 520, 1000),
            cutSettings = MaterialEntry.LaserSettings(66, 360, 300),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Faux Leather",
            category = "Leather",
            engraveSettings = MaterialEntry.LaserSettings(22, 480, 1000),
            cutSettings = MaterialEntry.LaserSettings(70, 340, 300),
            notes = ""
        ),
        
        // Fabric Materials (10)
        MaterialEntry(
            nameKey = "Cotton Fabric",
            category = "Fabric",
            engraveSettings = MaterialEntry.LaserSettings(8, 800, 1000),
            cutSettings = MaterialEntry.LaserSettings(40, 600, 200),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Polyester Fabric",
            category = "Fabric",
            engraveSettings = MaterialEntry.LaserSettings(10, 750, 1000),
            cutSettings = MaterialEntry.LaserSettings(45, 550, 200),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Denim Fabric",
            category = "Fabric",
            engraveSettings = MaterialEntry.LaserSettings(12, 700, 1000),
            cutSettings = MaterialEntry.LaserSettings(50, 500, 200),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Canvas Fabric",
            category = "Fabric",
            engraveSettings = MaterialEntry.LaserSettings(11, 720, 1000),
            cutSettings = MaterialEntry.LaserSettings(48, 520, 200),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Felt Fabric",
            category = "Fabric",
            engraveSettings = MaterialEntry.LaserSettings(7, 850, 1000),
            cutSettings = MaterialEntry.LaserSettings(38, 620, 200),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Silk Fabric",
            category = "Fabric",
            engraveSettings = MaterialEntry.LaserSettings(6, 900, 1000),
            cutSettings = MaterialEntry.LaserSettings(35, 650, 200),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Linen Fabric",
            category = "Fabric",
            engraveSettings = MaterialEntry.LaserSettings(9, 780, 1000),
            cutSettings = MaterialEntry.LaserSettings(42, 580, 200),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Wool Fabric",
            category = "Fabric",
            engraveSettings = MaterialEntry.LaserSettings(8, 820, 1000),
            cutSettings = MaterialEntry.LaserSettings(39, 610, 200),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Fleece Fabric",
            category = "Fabric",
            engraveSettings = MaterialEntry.LaserSettings(9, 760, 1000),
            cutSettings = MaterialEntry.LaserSettings(43, 570, 200),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Vinyl Fabric",
            category = "Fabric",
            engraveSettings = MaterialEntry.LaserSettings(14, 650, 1000),
            cutSettings = MaterialEntry.LaserSettings(52, 480, 200),
            notes = ""
        ),
        
        // Stone Materials (10)
        MaterialEntry(
            nameKey = "Slate Stone",
            category = "Stone",
            engraveSettings = MaterialEntry.LaserSettings(80, 100, 1000),
            cutSettings = MaterialEntry.LaserSettings(100, 80, 1000),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Marble Stone",
            category = "Stone",
            engraveSettings = MaterialEntry.LaserSettings(85, 90, 1000),
            cutSettings = MaterialEntry.LaserSettings(100, 75, 1000),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Granite Stone",
            category = "Stone",
            engraveSettings = MaterialEntry.LaserSettings(90, 80, 1000),
            cutSettings = MaterialEntry.LaserSettings(100, 70, 1000),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Travertine Stone",
            category = "Stone",
            engraveSettings = MaterialEntry.LaserSettings(75, 110, 1000),
            cutSettings = MaterialEntry.LaserSettings(95, 85, 1000),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Limestone",
            category = "Stone",
            engraveSettings = MaterialEntry.LaserSettings(78, 105, 1000),
            cutSettings = MaterialEntry.LaserSettings(98, 82, 1000),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Sandstone",
            category = "Stone",
            engraveSettings = MaterialEntry.LaserSettings(82, 95, 1000),
            cutSettings = MaterialEntry.LaserSettings(100, 78, 1000),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Ceramic Tile",
            category = "Stone",
            engraveSettings = MaterialEntry.LaserSettings(88, 85, 1000),
            cutSettings = MaterialEntry.LaserSettings(100, 72, 1000),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Porcelain Tile",
            category = "Stone",
            engraveSettings = MaterialEntry.LaserSettings(92, 75, 1000),
            cutSettings = MaterialEntry.LaserSettings(100, 68, 1000),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Corian Stone",
            category = "Stone",
            engraveSettings = MaterialEntry.LaserSettings(70, 120, 1000),
            cutSettings = MaterialEntry.LaserSettings(90, 90, 1000),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Quartz Stone",
            category = "Stone",
            engraveSettings = MaterialEntry.LaserSettings(95, 70, 1000),
            cutSettings = MaterialEntry.LaserSettings(100, 65, 1000),
            notes = ""
        ),
        
        // Glass Materials (10)
        MaterialEntry(
            nameKey = "Clear Glass 3mm",
            category = "Glass",
            engraveSettings = MaterialEntry.LaserSettings(60, 150, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Tempered Glass",
            category = "Glass",
            engraveSettings = MaterialEntry.LaserSettings(70, 120, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Frosted Glass",
            category = "Glass",
            engraveSettings = MaterialEntry.LaserSettings(55, 170, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Colored Glass",
            category = "Glass",
            engraveSettings = MaterialEntry.LaserSettings(65, 140, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Mirror Glass",
            category = "Glass",
            engraveSettings = MaterialEntry.LaserSettings(75, 110, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Borosilicate Glass",
            category = "Glass",
            engraveSettings = MaterialEntry.LaserSettings(68, 130, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Stained Glass",
            category = "Glass",
            engraveSettings = MaterialEntry.LaserSettings(62, 145, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Laminated Glass",
            category = "Glass",
            engraveSettings = MaterialEntry.LaserSettings(72, 125, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Etched Glass",
            category = "Glass",
            engraveSettings = MaterialEntry.LaserSettings(58, 160, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Crystal Glass",
            category = "Glass",
            engraveSettings = MaterialEntry.LaserSettings(80, 100, 1000),
            cutSettings = null,
            notes = ""
        ),
        
        // Cardboard Materials (10)
        MaterialEntry(
            nameKey = "Corrugated Cardboard",
            category = "Cardboard",
            engraveSettings = MaterialEntry.LaserSettings(12, 800, 1000),
            cutSettings = MaterialEntry.LaserSettings(50, 600, 400),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Chipboard",
            category = "Cardboard",
            engraveSettings = MaterialEntry.LaserSettings(15, 700, 1000),
            cutSettings = MaterialEntry.LaserSettings(55, 550, 400),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Mat Board",
            category = "Cardboard",
            engraveSettings = MaterialEntry.LaserSettings(10, 850, 1000),
            cutSettings = MaterialEntry.LaserSettings(45, 650, 400),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Foam Core Board",
            category = "Cardboard",
            engraveSettings = MaterialEntry.LaserSettings(8, 900, 1000),
            cutSettings = MaterialEntry.LaserSettings(40, 700, 400),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Poster Board",
            category = "Cardboard",
            engraveSettings = MaterialEntry.LaserSettings(6, 950, 1000),
            cutSettings = MaterialEntry.LaserSettings(35, 750, 400),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Kraft Cardboard",
            category = "Cardboard",
            engraveSettings = MaterialEntry.LaserSettings(11, 820, 1000),
            cutSettings = MaterialEntry.LaserSettings(48, 620, 400),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Recycled Cardboard",
            category = "Cardboard",
            engraveSettings = MaterialEntry.LaserSettings(13, 780, 1000),
            cutSettings = MaterialEntry.LaserSettings(52, 580, 400),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Honeycomb Cardboard",
            category = "Cardboard",
            engraveSettings = MaterialEntry.LaserSettings(14, 750, 1000),
            cutSettings = MaterialEntry.LaserSettings(53, 570, 400),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Laminated Cardboard",
            category = "Cardboard",
            engraveSettings = MaterialEntry.LaserSettings(16, 720, 1000),
            cutSettings = MaterialEntry.LaserSettings(56, 540, 400),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Coated Cardboard",
            category = "Cardboard",
            engraveSettings = MaterialEntry.LaserSettings(17, 680, 1000),
            cutSettings = MaterialEntry.LaserSettings(58, 520, 400),
            notes = ""
        ),
        
        // Rubber Materials (10)
        MaterialEntry(
            nameKey = "Natural Rubber",
            category = "Rubber",
            engraveSettings = MaterialEntry.LaserSettings(25, 400, 1000),
            cutSettings = MaterialEntry.LaserSettings(70, 300, 600),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Silicone Rubber",
            category = "Rubber",
            engraveSettings = MaterialEntry.LaserSettings(30, 350, 1000),
            cutSettings = MaterialEntry.LaserSettings(75, 280, 600),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "EPDM Rubber",
            category = "Rubber",
            engraveSettings = MaterialEntry.LaserSettings(28, 380, 1000),
            cutSettings = MaterialEntry.LaserSettings(73, 290, 600),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Neoprene Rubber",
            category = "Rubber",
            engraveSettings = MaterialEntry.LaserSettings(32, 320, 1000),
            cutSettings = MaterialEntry.LaserSettings(78, 260, 600),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Foam Rubber",
            category = "Rubber",
            engraveSettings = MaterialEntry.LaserSettings(20, 500, 1000),
            cutSettings = MaterialEntry.LaserSettings(65, 380, 600),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Gasket Rubber",
            category = "Rubber",
            engraveSettings = MaterialEntry.LaserSettings(35, 300, 1000),
            cutSettings = MaterialEntry.LaserSettings(80, 250, 600),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Viton Rubber",
            category = "Rubber",
            engraveSettings = MaterialEntry.LaserSettings(40, 280, 1000),
            cutSettings = MaterialEntry.LaserSettings(85, 230, 600),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Butyl Rubber",
            category = "Rubber",
            engraveSettings = MaterialEntry.LaserSettings(26, 390, 1000),
            cutSettings = MaterialEntry.LaserSettings(71, 295, 600),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Nitrile Rubber",
            category = "Rubber",
            engraveSettings = MaterialEntry.LaserSettings(29, 360, 1000),
            cutSettings = MaterialEntry.LaserSettings(74, 285, 600),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Styrene Rubber",
            category = "Rubber",
            engraveSettings = MaterialEntry.LaserSettings(24, 420, 1000),
            cutSettings = MaterialEntry.LaserSettings(68, 320, 600),
            notes = ""
        ),
        
        // Plastic Materials (10)
        MaterialEntry(
            nameKey = "ABS Plastic",
            category = "Plastic",
            engraveSettings = MaterialEntry.LaserSettings(45, 200, 1000),
            cutSettings = MaterialEntry.LaserSettings(90, 150, 700),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "PLA Plastic",
            category = "Plastic",
            engraveSettings = MaterialEntry.LaserSettings(35, 280, 1000),
            cutSettings = MaterialEntry.LaserSettings(80, 200, 700),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "PETG Plastic",
            category = "Plastic",
            engraveSettings = MaterialEntry.LaserSettings(40, 240, 1000),
            cutSettings = MaterialEntry.LaserSettings(85, 180, 700),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Polycarbonate",
            category = "Plastic",
            engraveSettings = MaterialEntry.LaserSettings(50, 180, 1000),
            cutSettings = MaterialEntry.LaserSettings(95, 140, 700),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Delrin (POM)",
            category = "Plastic",
            engraveSettings = MaterialEntry.LaserSettings(42, 220, 1000),
            cutSettings = MaterialEntry.LaserSettings(87, 170, 700),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "HDPE Plastic",
            category = "Plastic",
            engraveSettings = MaterialEntry.LaserSettings(38, 260, 1000),
            cutSettings = MaterialEntry.LaserSettings(82, 190, 700),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Polystyrene",
            category = "Plastic",
            engraveSettings = MaterialEntry.LaserSettings(33, 300, 1000),
            cutSettings = MaterialEntry.LaserSettings(78, 220, 700),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Nylon Plastic",
            category = "Plastic",
            engraveSettings = MaterialEntry.LaserSettings(48, 190, 1000),
            cutSettings = MaterialEntry.LaserSettings(92, 145, 700),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Polypropylene",
            category = "Plastic",
            engraveSettings = MaterialEntry.LaserSettings(36, 270, 1000),
            cutSettings = MaterialEntry.LaserSettings(81, 195, 700),
            notes = ""
        ),
        MaterialEntry(
            nameKey = "PEEK Plastic",
            category = "Plastic",
            engraveSettings = MaterialEntry.LaserSettings(55, 160, 1000),
            cutSettings = MaterialEntry.LaserSettings(98, 125, 700),
            notes = ""
        ),
        
        // Metal Materials (10)
        MaterialEntry(
            nameKey = "Anodized Aluminum",
            category = "Metal",
            engraveSettings = MaterialEntry.LaserSettings(70, 800, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Stainless Steel",
            category = "Metal",
            engraveSettings = MaterialEntry.LaserSettings(80, 600, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Brass",
            category = "Metal",
            engraveSettings = MaterialEntry.LaserSettings(75, 700, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Copper",
            category = "Metal",
            engraveSettings = MaterialEntry.LaserSettings(85, 500, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Titanium",
            category = "Metal",
            engraveSettings = MaterialEntry.LaserSettings(90, 400, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Powder Coated Metal",
            category = "Metal",
            engraveSettings = MaterialEntry.LaserSettings(65, 850, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Chrome Plated Metal",
            category = "Metal",
            engraveSettings = MaterialEntry.LaserSettings(78, 650, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Zinc Alloy",
            category = "Metal",
            engraveSettings = MaterialEntry.LaserSettings(72, 750, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Pewter",
            category = "Metal",
            engraveSettings = MaterialEntry.LaserSettings(68, 800, 1000),
            cutSettings = null,
            notes = ""
        ),
        MaterialEntry(
            nameKey = "Silver",
            category = "Metal",
            engraveSettings = MaterialEntry.LaserSettings(88, 450, 1000),
            cutSettings = null,
            notes = ""
        )
    )
}
