// Traces the rays of an equirectangular panorama against the triangles of a UniformGrid (BaseRenderer).
// scene: 16 floats, row-major: the rotation from the panorama to the model and, in the last column, the camera.
// cells: the grid's cell table (dims, cell extents, then per cell the offset into index or -1);
// index: per used cell its triangle count, its best direction, then the triangles' offsets into tris (9 floats each).
// depth: the distance along each ray to the nearest triangle of [first, last) (all when first < 0), 0 for none.

__kernel void trace(__global const float* scene, __global const float* tris, __global const int* cells,
		__global const int* index, float ox, float oy, float oz, int width, int height,
		int x0, int y0, int w, int h, int first, int last, __global float* depth)
{
	int id = get_global_id(0);
	if (id >= w * h)
		return;
	int px = x0 + id % w, py = y0 + id / w;
	float lon = (px + 0.5f) / width * 2.0f * M_PI_F - M_PI_F;
	float lat = M_PI_F / 2.0f - (py + 0.5f) / height * M_PI_F;
	float3 v = (float3)(cos(lat) * sin(lon), cos(lat) * cos(lon), sin(lat));
	float3 d = (float3)(scene[0] * v.x + scene[1] * v.y + scene[2] * v.z,
			scene[4] * v.x + scene[5] * v.y + scene[6] * v.z,
			scene[8] * v.x + scene[9] * v.y + scene[10] * v.z);
	float3 o = (float3)(scene[3], scene[7], scene[11]);
	int dims[3] = { cells[0], cells[1], cells[2] };
	float ext[3] = { as_float(cells[3]), as_float(cells[4]), as_float(cells[5]) };
	float org[3] = { ox, oy, oz };
	float oo[3] = { o.x, o.y, o.z };
	float dd[3] = { d.x, d.y, d.z };
	float tenter = 0.0f, texit = INFINITY;
	for (int a = 0; a < 3; a++) {
		float lo = org[a], hi = org[a] + dims[a] * ext[a];
		if (dd[a] == 0.0f) {
			if (oo[a] < lo || oo[a] > hi)
				texit = -1.0f;
		} else {
			float t0 = (lo - oo[a]) / dd[a], t1 = (hi - oo[a]) / dd[a];
			tenter = fmax(tenter, fmin(t0, t1));
			texit = fmin(texit, fmax(t0, t1));
		}
	}
	float best = INFINITY;
	if (tenter <= texit) {
		int c[3], step[3];
		float tmax[3], tdelta[3];
		for (int a = 0; a < 3; a++) {
			float p = oo[a] + dd[a] * tenter;
			c[a] = clamp((int) floor((p - org[a]) / ext[a]), 0, dims[a] - 1);
			step[a] = dd[a] >= 0.0f ? 1 : -1;
			if (dd[a] == 0.0f) {
				tmax[a] = INFINITY;
				tdelta[a] = INFINITY;
			} else {
				float next = org[a] + (c[a] + (step[a] > 0 ? 1 : 0)) * ext[a];
				tmax[a] = (next - oo[a]) / dd[a];
				tdelta[a] = fabs(ext[a] / dd[a]);
			}
		}
		while (true) {
			int off = cells[6 + (c[0] * dims[1] + c[1]) * dims[2] + c[2]];
			if (off >= 0) {
				int n = index[off];
				for (int k = 0; k < n; k++) {
					int t = index[off + 2 + k];
					int tri = t / 9;
					if (first >= 0 && (tri < first || tri >= last))
						continue;
					float3 a = vload3(0, tris + t), b = vload3(1, tris + t), e = vload3(2, tris + t);
					float3 e1 = b - a, e2 = e - a, q = cross(d, e2);
					float det = dot(e1, q);
					if (fabs(det) < 1e-12f)
						continue;
					float3 s = o - a;
					float u = dot(s, q) / det;
					float3 r = cross(s, e1);
					float vv = dot(d, r) / det;
					float dist = dot(e2, r) / det;
					if (u >= 0.0f && vv >= 0.0f && u + vv <= 1.0f && dist > 1e-6f && dist < best)
						best = dist;
				}
			}
			int m = tmax[0] < tmax[1] ? (tmax[0] < tmax[2] ? 0 : 2) : (tmax[1] < tmax[2] ? 1 : 2);
			if (best <= tmax[m] || tmax[m] > texit)
				break;
			c[m] += step[m];
			if (c[m] < 0 || c[m] >= dims[m])
				break;
			tmax[m] += tdelta[m];
		}
	}
	depth[py * width + px] = isinf(best) ? 0.0f : best;
}
