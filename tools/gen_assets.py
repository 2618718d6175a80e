#!/usr/bin/env python3
"""Writes the placeholder data in src/main/assets: verse geometry/timing (<prefix><reciter>.FWP), the
WordDbLoader inputs (word_1/2.FDB, ay_1/2.FDB, ax.fw, t.fw) and word_mean.txt. Verse counts and sura header
places (Page.loadPageBitmap tables) are facts; the verse text is placeholder words. Run: python3 tools/gen_assets.py"""
import os, struct

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets")
COUNTS = [7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85, 54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6]
# Sura header page and line per edition (Page.loadPageBitmap: sArr/bArr for "", sArr2/bArr2 for "c").
HP = {"": [1, 2, 50, 76, 106, 128, 151, 177, 187, 207, 221, 235, 249, 255, 262, 267, 282, 293, 305, 312, 322, 331, 341, 349, 359, 366, 376, 385, 396, 404, 411, 414, 417, 428, 434, 440, 445, 452, 458, 467, 477, 483, 489, 496, 498, 502, 506, 511, 515, 518, 520, 523, 525, 528, 531, 534, 537, 542, 545, 548, 551, 553, 554, 555, 557, 560, 562, 564, 566, 568, 570, 572, 574, 575, 577, 578, 580, 582, 583, 584, 586, 587, 587, 589, 590, 591, 591, 592, 593, 594, 595, 595, 596, 596, 597, 597, 598, 598, 599, 599, 600, 600, 601, 601, 601, 602, 602, 602, 603, 603, 603, 604, 604, 604],
      "c": [1, 2, 50, 76, 106, 128, 151, 177, 187, 207, 221, 235, 249, 255, 262, 267, 282, 293, 305, 312, 322, 331, 341, 349, 359, 366, 376, 385, 396, 404, 411, 414, 417, 428, 434, 440, 445, 452, 458, 467, 477, 483, 489, 496, 498, 502, 506, 511, 515, 518, 520, 523, 525, 528, 531, 534, 537, 542, 545, 548, 551, 553, 554, 555, 557, 560, 562, 564, 566, 568, 570, 572, 574, 575, 577, 578, 580, 582, 583, 584, 586, 586, 587, 589, 590, 590, 591, 592, 593, 594, 594, 595, 596, 596, 597, 597, 598, 598, 599, 599, 600, 600, 601, 601, 601, 602, 602, 602, 603, 603, 603, 604, 604, 604]}
HL = {"": [4, 4, 1, 15, 6, 1, 1, 1, 1, 15, 7, 9, 1, 3, 1, 7, 1, 10, 1, 5, 1, 15, 15, 15, 11, 15, 15, 8, 8, 10, 1, 15, 15, 1, 8, 4, 15, 15, 4, 3, 1, 1, 5, 1, 15, 7, 15, 1, 7, 1, 12, 8, 15, 10, 5, 7, 11, 1, 7, 15, 7, 1, 7, 15, 15, 1, 1, 6, 10, 9, 5, 1, 1, 8, 6, 10, 7, 1, 8, 15, 2, 1, 12, 3, 2, 1, 10, 5, 3, 6, 2, 11, 6, 13, 3, 9, 4, 9, 6, 12, 4, 11, 1, 5, 11, 1, 6, 12, 1, 6, 11, 1, 5, 10],
      "c": [4, 4, 1, 15, 6, 1, 1, 1, 1, 15, 7, 9, 1, 3, 1, 7, 1, 10, 1, 5, 1, 15, 15, 15, 11, 15, 15, 8, 8, 10, 1, 15, 15, 1, 8, 4, 15, 15, 4, 3, 1, 1, 5, 1, 15, 7, 15, 1, 7, 1, 12, 8, 15, 9, 5, 7, 11, 1, 7, 15, 7, 1, 7, 15, 15, 1, 1, 6, 9, 9, 5, 1, 1, 8, 6, 9, 7, 1, 8, 15, 1, 15, 11, 2, 1, 15, 8, 3, 1, 4, 15, 9, 4, 11, 1, 7, 1, 6, 3, 10, 2, 10, 1, 5, 11, 1, 6, 12, 1, 6, 11, 1, 5, 10]}
RECITERS = ["husary", "abdulbasit", "ghamidi", "parhizgar", "shatri", "balayev", "walk", "kabiri", "hedayatfar", "alikhan"]
# Placeholder vocabulary (harakat and alef/waw-hamza/ta-marbuta/alef-maqsura forms exercise txt_er); the last has no meaning.
VOC = ["في", "من", "يد", "أب", "إلى", "آية", "كَتَبَ", "نور", "يوم", "مؤمن", "قَلْب", "ماء"]
MEAN = ["in", "from", "hand", "father", "to", "sign", "he wrote", "light", "day", "believer", "heart"]
RIGHT, LEFT, MS = 680, 20, 3000  # line margins (x units of 0..700, RTL) and milliseconds per verse

def has_bism(c): return c not in (1, 9)

def regions(ed):  # usable (page, line) slots of each sura after its header; pages 1-2 use lines 4..11 only
    slots = [(p, l) for p in range(1, 605) for l in range(1, 16) if p > 2 or 4 <= l <= 11]
    hs = [slots.index((HP[ed][c], HL[ed][c])) for c in range(114)] + [len(slots)]
    assert hs == sorted(hs)
    return [slots[hs[c] + 1:hs[c + 1]] for c in range(114)]

REG = {ed: regions(ed) for ed in HP}
def words(c, a, n): return [VOC[(c * 7 + a * 3 + k) % 12] for k in range(n)]
VERSES = []  # (sura, ayah, words); ayah 0 = bismillah row
for c in range(1, 115):
    n = COUNTS[c - 1]
    t = min(4 * n, max(2 * n, max(len(REG[ed][c - 1]) - has_bism(c) for ed in REG)))  # words in the sura
    if has_bism(c): VERSES.append((c, 0, words(c, 0, 4)))
    VERSES += [(c, a, words(c, a, a * t // n - (a - 1) * t // n)) for a in range(1, n + 1)]

def layout(ed):  # -> {(c, a): [(page, line, st_x, en_x) per word]}; words spread evenly over the sura's lines, RTL
    out = {}
    for c in range(1, 115):
        reg, vs, lines = REG[ed][c - 1], [v for v in VERSES if v[0] == c], {}
        if has_bism(c): lines[reg[0]], reg, vs = [((c, 0), k) for k in range(4)], reg[1:], vs[1:]
        ws = [(v[:2], k) for v in vs for k in range(len(v[2]))]
        assert len(ws) >= len(reg) > 0, (ed, c)
        for j, w in enumerate(ws): lines.setdefault(reg[j * len(reg) // len(ws)], []).append(w)
        for (p, l), lw in lines.items():
            for i, (key, k) in enumerate(lw):
                out.setdefault(key, {})[k] = (p, l, RIGHT - i * (RIGHT - LEFT) // len(lw), RIGHT - (i + 1) * (RIGHT - LEFT) // len(lw))
    return {key: [d[k] for k in sorted(d)] for key, d in out.items()}

POS = {ed: layout(ed) for ed in HP}

def fwp(ed):
    pages = {p: [] for p in range(1, 605)}
    for c, a, ws in VERSES:
        g, t0 = POS[ed][(c, a)], (a - (not has_bism(c))) * MS
        for p in sorted({w[0] for w in g}):
            idx = [k for k, w in enumerate(g) if w[0] == p]
            f, l = idx[0], idx[-1]
            last = 255 if l == len(g) - 1 else l + 1
            pages[p].append(struct.pack("<hbhbbbBiihhbb", c, c, a, f + 1, g[f][1], g[l][1], last, t0 + MS * f // len(g),
                                        t0 + MS * (l + 1) // len(g), g[f][2], g[l][3], g[f][1], g[l][1]))
    head, body = b"", b""
    for p in range(1, 605):
        assert 1 <= len(pages[p]) <= 127, (ed, p)
        head += struct.pack("<ibhB", 604 * 8 + len(body), len(pages[p]), RIGHT, LEFT)
        body += b"".join(pages[p])
    return head + body

def write(name, data):
    with open(os.path.join(OUT, name), "wb") as f: f.write(data)

os.makedirs(OUT, exist_ok=True)
for ed in HP:
    data = fwp(ed)
    for r in RECITERS: write(ed + r + ".FWP", data)
P, C = POS[""], POS["c"]
write("word_1.FDB", b"".join(struct.pack("<bhhhhhbhhhb", c, a, k + 1, P[(c, a)][k][0], P[(c, a)][k][2], P[(c, a)][k][3], P[(c, a)][k][1],
                                         C[(c, a)][k][0], C[(c, a)][k][2], C[(c, a)][k][3], C[(c, a)][k][1]) for c, a, ws in VERSES for k in range(len(ws))))
write("ax.fw", b"".join(struct.pack("<bhhhhhbbhhhbb", c, a, len(ws), P[(c, a)][0][0], P[(c, a)][0][2], P[(c, a)][-1][3], P[(c, a)][0][1], P[(c, a)][-1][1],
                                    C[(c, a)][0][0], C[(c, a)][0][2], C[(c, a)][-1][3], C[(c, a)][0][1], C[(c, a)][-1][1]) for c, a, ws in VERSES))
write("ay_1.FDB", "".join(" ".join(ws) + "\n" for c, a, ws in VERSES).encode())
write("t.fw", "".join("v%d:%d\n" % (c, a) for c, a, ws in VERSES if a).encode())
write("word_mean.txt", "".join("%s\t%s\n" % m for m in zip(VOC, MEAN)).encode())
for name in ("word_2.FDB", "ay_2.FDB"): write(name, b"")
